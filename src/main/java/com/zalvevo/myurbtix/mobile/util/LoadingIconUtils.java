package com.zalvevo.myurbtix.mobile.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.Log;

import com.zalvevo.myurbtix.mobile.R;

public class LoadingIconUtils {

	// Only show loading icon for showLoadIconUrls
	@SuppressLint("Recycle")
	public static boolean shouldShowLoadingIconForWeb(Activity activity, String url) {
		String baseDomain = activity.getString(R.string.baseDomain);
		TypedArray showLoadIconUrls = activity.getResources().obtainTypedArray(R.array.showLoadIconUrls);
		for (int i = 0; i < showLoadIconUrls.length(); i++) {
			String urlItem = showLoadIconUrls.getString(i);
			urlItem = urlItem.replace("[baseDomain]", baseDomain);
			// This is a prefix test, so one entry covers every URL that extends it, and a null url
			// never matches.
			if (url != null && (url.startsWith("http://" + urlItem) || url.startsWith("https://" + urlItem))) {
				return true;
			}

		}
		return false;
	}

	@SuppressLint("Recycle")
	public static boolean shouldHideLoadingIconForLandingPage(Activity activity, String pageUrl) {
		boolean shouldHide = false;

		// Exact string equality; pageUrl must be non-null here because equals is called on it.
		if (pageUrl.equals(activity.getString(R.string.appUpdatePage)) || pageUrl.equals(activity.getString(R.string.serverBusyPage))) {
			Log.i("URBTIX", "onPageFinished: load local static page, need to hide progress bar and show web view");
			shouldHide = true;
		} else {
            Resources resources = activity.getResources();
            shouldHide = shouldHideLoadingIconForLandingPageByUrl(activity, pageUrl, resources.obtainTypedArray(R.array.showWebViewUrls));
			if(!shouldHide){
	            // busyUrls is consulted only when no showWebViewUrls entry matched.
	            shouldHide = shouldHideLoadingIconForLandingPageByUrl(activity, pageUrl, resources.obtainTypedArray(R.array.busyUrls));
            }
            Log.i("URBTIX", "onPageFinished: load non-local page, wait for server side to hide progress bar and show web view request");
		}
		return shouldHide;
	}

    @SuppressLint("Recycle")
    private static boolean shouldHideLoadingIconForLandingPageByUrl(Activity activity, String pageUrl, TypedArray showWebViewUrls) {
        String baseDomain = activity.getString(R.string.baseDomain);

        boolean shouldHidenPage = false;
        for (int i = 0; i < showWebViewUrls.length(); i++) {
            String urlItem = showWebViewUrls.getString(i);
            urlItem = urlItem.replace("[baseDomain]", baseDomain);
            // Returns on the first matching entry; false only after every entry has been tried.
            if (pageUrl != null && (pageUrl.startsWith("http://" + urlItem) || pageUrl.startsWith("https://" + urlItem))) {
                shouldHidenPage = true;
            }
            if (shouldHidenPage) {
                return shouldHidenPage;
            }
        }
        return shouldHidenPage;
    }
}
