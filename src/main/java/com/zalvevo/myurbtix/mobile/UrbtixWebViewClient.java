/*
 * Keeps the activity's connection state in step with the web view's page lifecycle. A page start
 * clears the page-error flag, then either runs CheckConnectionAsyncTask or sets NORMAL, and starts
 * or re-arms one shared CheckTimeoutThread. A load error sets the flag. A page finish either loads
 * the retry page or disarms the timeout and may reveal the web view. The flag, canConnect and the
 * checkTimeoutThread field are shared by the UI callbacks, the async task and the timeout thread.
 */
package com.zalvevo.myurbtix.mobile;

import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvevo.myurbtix.mobile.builder.WebViewUrlBuilder;
import com.zalvevo.myurbtix.mobile.constant.ConnectionState;
import com.zalvevo.myurbtix.mobile.processor.NativeBrowserProcessor;
import com.zalvevo.myurbtix.mobile.util.LoadingIconUtils;

public class UrbtixWebViewClient extends WebViewClient {
    private final WebContainerActivity activity;
    private CheckTimeoutThread checkTimeoutThread;

    public UrbtixWebViewClient(WebContainerActivity activity) {
        Log.i("URBTIX", "init webView client...");
        this.activity = activity;
        this.checkTimeoutThread = null;

        // Web-contents debugging is turned on only for debuggable builds, and only from API 19,
        // where setWebContentsDebuggingEnabled exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.i("URBTIX", "onPageStarted: [url = " + WebViewUrlBuilder.maskMobileTokenPartOfUrl(activity, url) + "]");
        // Cleared first so that an error from the previous page does not send this page to the
        // retry page.
        activity.setOnPageError(false);
        checkMobileConnection(activity, url);
        if (null == checkTimeoutThread) {
            Log.i("URBTIX", "onPageStarted: No checkTimeoutThread found, create it now");
            checkTimeoutThread = new CheckTimeoutThread();
            checkTimeoutThread.start();
        } else {
            Log.i("URBTIX", "onPageStarted: checkTimeoutThread already existed, skip creation");
            // Re-arming does not restart the sleep. The existing thread still wakes at its first
            // 60-second mark, and it counts as a timeout unless a page finishes first.
            checkTimeoutThread.setTimeout(true);
        }
        super.onPageStarted(view, url, favicon);
    }

    private void checkMobileConnection(WebContainerActivity activity, String url) {
        if (shouldCheckMobileConnection(activity, url)) {
            new CheckConnectionAsyncTask(activity).execute(
                    WebViewUrlBuilder.getUrlFromConfig(activity, R.string.checkConnectionUrl)
            );
        } else {
            activity.setCanConnect(ConnectionState.NORMAL);
        }
    }

    private boolean shouldCheckMobileConnection(WebContainerActivity activity, String url) {
        // All four conditions must hold. The config value must equal exactly "true", and any other
        // text disables checks. The activity's runtime switch must be on. The URL must not be the
        // app-update page or the server-busy page.
        return "true".equals(activity.getString(R.string.checkConnectionEnabled))
                && activity.isCheckConnectionEnabled()
                && !url.equals(activity.getString(R.string.appUpdatePage))
                && !url.equals(activity.getString(R.string.serverBusyPage));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from loading the URL itself. The loading icon may be
        // shown whichever value the processor returns.
        boolean shouldReloading = NativeBrowserProcessor.checkAndProcessIfOpenNativeBrowser(view, url, activity);

        if (LoadingIconUtils.shouldShowLoadingIconForWeb(activity, url)) {
            activity.showLoadingIconForWeb();
        }

        Log.i("URBTIX", "shouldReloading = " + shouldReloading);

        return shouldReloading;
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        Log.e("URBTIX", "onReceivedError: [errorCode = " + errorCode + ", description = " + description + ", failingUrl = " + failingUrl + "]");
        // Only the flag is set here; shouldReloadRetryPage reads it when the page finishes.
        activity.setOnPageError(true);
    }


    @Override
    public void onPageFinished(WebView webView, final String url) {
        Log.i("URBTIX", "onPageFinished: [url = " + WebViewUrlBuilder.maskMobileTokenPartOfUrl(activity, url) + " canConnect = " + activity.getCanConnect() + "]");
        if (shouldReloadRetryPage(url)) {
            activity.loadRetryPage();
        } else {
            if (checkTimeoutThread != null) {
                Log.i("URBTIX", "checkTimeoutThread " + checkTimeoutThread.getName() + ": current timeout is " + checkTimeoutThread.isTimeout() + ", will be set to false");
                checkTimeoutThread.setTimeout(false);
            }

            Log.i("URBTIX", "onPageFinished: load page success");
            checkIfHideLoadingIconForLandingPageAndShowWebView(url);
        }

        super.onPageFinished(webView, url);
    }

    private void checkIfHideLoadingIconForLandingPageAndShowWebView(String url) {
        if (LoadingIconUtils.shouldHideLoadingIconForLandingPage(activity, url)) {
            hideLoadingIconForLandingPageAndShowWebView();
        }
    }

    private boolean shouldReloadRetryPage(String url) {
        // Example: after onReceivedError, a normal page that finishes loads the retry page. The
        // app-update and server-busy pages still display, even while NOT_CONNECT is set.
        return (activity.isOnPageError() || ConnectionState.NOT_CONNECT.equals(activity.getCanConnect()))
                && !url.equals(activity.getString(R.string.appUpdatePage))
                && !url.equals(activity.getString(R.string.serverBusyPage));
    }

    private void hideLoadingIconForLandingPageAndShowWebView() {
        activity.hideLoadingIconForLandingPage();
        activity.getWebView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
    }

    // Marks the connection as lost unless a page finishes loading within 60 seconds
    private class CheckTimeoutThread extends Thread {
        private boolean timeout;

        @Override
        public void run() {
            // Armed at the start; onPageFinished clears it and onPageStarted re-arms it.
            timeout = true;
            try {
                Log.i("URBTIX", "CheckTimeoutThread " + Thread.currentThread().getName() + ": start sleeping");
                Thread.sleep(60000L);
                Log.i("URBTIX", "CheckTimeoutThread " + Thread.currentThread().getName() + ": wakeup");
            } catch (Exception e) {
            }
            Log.i("URBTIX", "CheckTimeoutThread " + Thread.currentThread().getName() + ": current timeout is " + timeout);
            if (isTimeout()) {
                // Example: a page starts at 0 s and none finishes by 60 s, so the state becomes
                // NOT_CONNECT. A finish at 10 s with no later start would leave it NORMAL.
                activity.setCanConnect(ConnectionState.NOT_CONNECT);
            } else {
                activity.setCanConnect(ConnectionState.NORMAL);
            }
            // Clearing the field lets the next onPageStarted start a fresh 60-second watch.
            checkTimeoutThread = null;
        }

        public boolean isTimeout() {
            return timeout;
        }

        public void setTimeout(boolean timeout) {
            this.timeout = timeout;
        }
    }
}
