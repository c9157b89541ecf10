/*
 * Decides whether a URL from the web container should go to the device's external browser and, if
 * so, asks the user first. checkAndProcessIfOpenNativeBrowser calls checkIfOpenBrowser, which
 * matches the URL against the webViewDomains resource array. On a true result it shows a
 * confirmation dialog: both buttons dismiss it, and the positive one also starts a view intent.
 * The enable flag and the single dialog are static, so every caller shares them.
 */
package com.zalvevo.myurbtix.mobile.processor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import com.zalvevo.myurbtix.mobile.R;
import com.zalvevo.myurbtix.mobile.WebContainerActivity;
import com.zalvevo.myurbtix.mobile.builder.DialogBuilder;
import com.zalvevo.myurbtix.mobile.util.MessageResourceBundle;

/**
 * Processor for checking whether open url by native browser
 * 
 */
public class NativeBrowserProcessor {

	/**
	 * Open dialog for confirming open by external browser
	 */
	private static AlertDialog openBrowserDialog;

	/**
	 * Whether open external native browser is enabled
	 */
	private static boolean openBrowserEnabled = true;

	public static void disableOpenBrowser() {
		openBrowserEnabled = false;
	}

	public static void enableOpenBrowser() {
		openBrowserEnabled = true;
	}

	// True if open by external browser
	public static boolean checkAndProcessIfOpenNativeBrowser(WebView view, String url, WebContainerActivity activity) {
		boolean alertOpenBrowser = checkIfOpenBrowser(activity, url);
		if (alertOpenBrowser) {
			showOpenBrowserDialog(activity.getMessageResourceBundle(), activity, url);
		}
		return alertOpenBrowser;
	}

	@SuppressLint("Recycle")
	private static boolean checkIfOpenBrowser(Activity activity, String url) {
		// While the flag is off, every URL reports false and nothing is sent to the external
		// browser.
		if (openBrowserEnabled) {
			TypedArray inAppUrls = activity.getResources().obtainTypedArray(R.array.webViewDomains);
			for (int i = 0; i < inAppUrls.length(); i++) {
				String urlItem = inAppUrls.getString(i);
				if (isStartWithDomain(url, urlItem)) {
					return isInternetWebUrl(url, urlItem);
				}
			}

			// A URL that matches no listed domain goes to the external browser, and so does a null
			// URL.
			return true;
		} else {
			Log.i("URBTIX", "open browser is disabled when open url = " + url);
			return false;
		}
	}

	private static boolean isStartWithDomain(String url, String urlItem) {
		// Both schemes are accepted, and the null check lets a null URL fall through to the final
		// true result.
		return url != null && (url.startsWith("http://" + urlItem) || url.startsWith("https://" + urlItem));
	}

	private static boolean isInternetWebUrl(String url, String urlItem) {
		// Runs only after isStartWithDomain has matched, so url is known to be non-null here.
		return (url.startsWith("http://" + urlItem + "/internet")) || (url.startsWith("https://" + urlItem + "/internet"));
	}

	private static void openBrowser(String url, Activity activity, MessageResourceBundle messageResourceBundle) {
		Log.i("URBTIX", "open external native browser for url = " + url);
		// ACTION_VIEW with the parsed URI lets the system choose the app that handles it.
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
		activity.startActivity(intent);
	}

	// create alertDialog for confirming opening browser
	private static AlertDialog createOpenBrowserDialog(final MessageResourceBundle messageResourceBundle, final WebContainerActivity webActivity, final String url) {
		return DialogBuilder.createOpenExternalBrowserDialog(webActivity, messageResourceBundle, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				hideOpenBrowserDialog();
				openBrowser(url, webActivity, messageResourceBundle);
			}
		}, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				hideOpenBrowserDialog();
			}
		});
	}

	// Prompt dialog with message to open the url in external
	// browser.
	private static void showOpenBrowserDialog(MessageResourceBundle messageResourceBundle, WebContainerActivity activity, String url) {

		// An existing dialog is shown again rather than rebuilt, so its buttons act on the URL and
		// activity it was created with.
		if (openBrowserDialog == null) {
			openBrowserDialog = createOpenBrowserDialog(messageResourceBundle, activity, url);
			openBrowserDialog.show();
		} else {
			openBrowserDialog.show();
		}
	}

	private static void hideOpenBrowserDialog() {
		// Clearing the field after dismissing means the next showOpenBrowserDialog builds a fresh
		// dialog.
		if (openBrowserDialog != null) {
			openBrowserDialog.dismiss();
			openBrowserDialog = null;
		}
	}
}
