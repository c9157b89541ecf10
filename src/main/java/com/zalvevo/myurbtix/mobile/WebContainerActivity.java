/*
 * Hosts the app's single WebView and the shared state that the JavaScript bridge and the page
 * client work on. onCreate sets up the version, URL builder, message bundle and encryption key,
 * then the views, the bridge and the client, and finally loads the first URL, so everything a page
 * can call exists before any page runs. After that, the bridge and client call the public methods
 * here. These show or hide views and dialogs on the UI thread, read and write connection, error
 * and ticket flags, and store strings in SharedPreferences under fixed keys. The flags live in
 * volatile fields because they are written and read from more than one thread.
 */
package com.zalvevo.myurbtix.mobile;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zalvevo.myurbtix.mobile.builder.DialogBuilder;
import com.zalvevo.myurbtix.mobile.builder.ShareDialogBuilder;
import com.zalvevo.myurbtix.mobile.builder.WebViewUrlBuilder;
import com.zalvevo.myurbtix.mobile.constant.ConnectionState;
import com.zalvevo.myurbtix.mobile.constant.LoginState;
import com.zalvevo.myurbtix.mobile.manager.SharedPreferencesManager;
import com.zalvevo.myurbtix.mobile.model.CalendarEventMenu;
import com.zalvevo.myurbtix.mobile.model.ShareInformationWrapper;
import com.zalvevo.myurbtix.mobile.model.UrlShareInformation;
import com.zalvevo.myurbtix.mobile.processor.NativeBrowserProcessor;
import com.zalvevo.myurbtix.mobile.service.CaptchaService;
import com.zalvevo.myurbtix.mobile.service.VersionApiService;
import com.zalvevo.myurbtix.mobile.util.MessageResourceBundle;
import com.zalvevo.myurbtix.mobile.util.MobileTokenEncryptUtils;

import java.security.Key;
import java.util.Locale;

/**
 * The launcher activity: a WebView showing the URBTIX mobile site, with the JavaScript bridge for its pages.
 * The bridge's calls arrive off the UI thread, so dialogs and views are handled on the UI thread.
 */
public class WebContainerActivity extends Activity {
    /**
     * Keys under which SharedPreferencesManager stores bridge data; changing a value makes data
     * saved under the old key unreachable.
     */
    private static final String COOKIE_DATA_KEY = "COOKIE_DATA";
    private static final String LOGIN_PASSWORD_KEY = "LOGIN_PASSWORD";
    private static final String RECENT_VIEWED_DATA_KEY = "RECENT_VIEWED_DATA";
    private static final String MY_FAVOURITE_COOKIE_KEY = "MY_FAVOURITE_COOKIE";

    private WebView webView;
    private ProgressBar progressBar;
    private ProgressBar progressBarForWeb;
    private MessageResourceBundle messageResourceBundle;
    /**
     * Derived once in onCreate from the encryptKeyString resource and reused for every URL built
     * here, so getLoadUrl depends on onCreate having run.
     */
    private Key key;

    /**
     * Volatile so that a write from the bridge's thread is seen by the UI thread without locking;
     * each access is a single read or write, never a read-modify-write.
     */
    private volatile ConnectionState canConnect = ConnectionState.NORMAL;
    private volatile boolean onPageError = false;
    private volatile boolean checkConnectionEnabled = true;
    private volatile int ticketCount = 0;
    private volatile LoginState loginState = LoginState.NOT_LOGIN;

    /**
     * Shared by the retry, exit and ticket-count dialogs; finish() closes this activity, and with
     * it the WebView.
     */
    private final DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_container);

        VersionApiService.setVersionNumber(this);
        WebViewUrlBuilder.init(this);
        messageResourceBundle = new MessageResourceBundle(Locale.getDefault());
        key = MobileTokenEncryptUtils.generateKey(getString(R.string.encryptKeyString));

        progressBar = findViewById(R.id.progressBar);
        progressBarForWeb = findViewById(R.id.progressBarForWeb);
        webView = findViewById(R.id.webview);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Pages reach the bridge under HANDLER_PREFIX; the tests look it up under the name
        // "application".
        webView.addJavascriptInterface(new JavascriptInterface(this), JavascriptInterface.HANDLER_PREFIX);
        webView.setWebViewClient(new UrbtixWebViewClient(this));

        // The first boolean is true only here, so the first load goes to the start page
        // (index.html in tests), while getLoadUrl passes false and gets reload.html.
        webView.loadUrl(WebViewUrlBuilder.getLoadUrl(this, key, messageResourceBundle, true, false));
    }

    public String getLoadUrl(Activity activity, boolean isBackFromAnotherActivity) {
        return WebViewUrlBuilder.getLoadUrl(activity, key, messageResourceBundle, false, isBackFromAnotherActivity);
    }

    public WebView getWebView() {
        return webView;
    }

    public MessageResourceBundle getMessageResourceBundle() {
        return messageResourceBundle;
    }

    /**
     * The bundle is shared, so later dialogs and URLs built through getLoadUrl use the new
     * language.
     */
    public void changeLocale(String lang) {
        messageResourceBundle.changeLocale(lang);
    }

    // Loading icons

    public void showLoadingIconForWeb() {
        setVisibilityOnUiThread(progressBarForWeb, View.VISIBLE);
    }

    public void hideLoadingIconForWeb() {
        setVisibilityOnUiThread(progressBarForWeb, View.GONE);
    }

    public void hideLoadingIconForLandingPage() {
        setVisibilityOnUiThread(progressBar, View.GONE);
    }

    public void showWebView() {
        // Both changes are posted in order, so the landing icon is gone by the time the WebView
        // becomes visible.
        hideLoadingIconForLandingPage();
        setVisibilityOnUiThread(webView, View.VISIBLE);
    }

    /**
     * runOnUiThread runs the change at once when called on the UI thread, and otherwise posts it,
     * which lets bridge threads touch views.
     */
    private void setVisibilityOnUiThread(final View view, final int visibility) {
        runOnUiThread(new Runnable() {
            public void run() {
                view.setVisibility(visibility);
            }
        });
    }

    // Connection

    public ConnectionState getCanConnect() {
        return canConnect;
    }

    public void setCanConnect(ConnectionState canConnect) {
        this.canConnect = canConnect;
    }

    public boolean isOnPageError() {
        return onPageError;
    }

    public void setOnPageError(boolean onPageError) {
        this.onPageError = onPageError;
    }

    public boolean isCheckConnectionEnabled() {
        return checkConnectionEnabled;
    }

    public void enabledCheckConnection() {
        checkConnectionEnabled = true;
    }

    public void disabledCheckConnection() {
        checkConnectionEnabled = false;
    }

    public void loadRetryPage() {
        runOnUiThread(new Runnable() {
            public void run() {
                // Retry resets the state to NORMAL before reloading, so the new load is not judged
                // by the failure that raised this dialog; the second listener exits.
                DialogBuilder.createRetryDialog(WebContainerActivity.this, messageResourceBundle, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        setCanConnect(ConnectionState.NORMAL);
                        webView.loadUrl(getLoadUrl(WebContainerActivity.this, false));
                    }
                }, exitListener).show();
            }
        });
    }

    // Exit

    public int getTicketCount() {
        return ticketCount;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public void showExitDialogOrTicketCountDialog() {
        runOnUiThread(new Runnable() {
            public void run() {
                // Any count above zero, for example 2 after setTicketCount(2), shows the cart
                // warning; zero shows the plain exit question. In both, the second listener is
                // null, and the tests show that button leaves the activity running.
                if (getTicketCount() > 0) {
                    DialogBuilder.createTicketCountDialog(WebContainerActivity.this, messageResourceBundle, exitListener, null).show();
                } else {
                    DialogBuilder.createExitDialog(WebContainerActivity.this, messageResourceBundle, exitListener, null).show();
                }
            }
        });
    }

    // Share

    public void showShareDialog(String title, String content, String url, String imageUrl, String dateInMilliseconds, String duration, String location) {
        // Built on the calling thread and made final so the Runnable can capture it; the same
        // title and content feed both the link share and the calendar entry.
        final ShareInformationWrapper shareInformationWrapper = new ShareInformationWrapper();
        shareInformationWrapper.setUrlShareInformation(new UrlShareInformation(url, title, content, imageUrl));
        shareInformationWrapper.setCalendarEventMenu(new CalendarEventMenu(title, content, dateInMilliseconds, location));
        runOnUiThread(new Runnable() {
            public void run() {
                ShareDialogBuilder.showShareDialog(WebContainerActivity.this, messageResourceBundle, shareInformationWrapper);
            }
        });
    }

    // Stored data

    public String getCookieDataString() {
        return SharedPreferencesManager.getString(this, COOKIE_DATA_KEY);
    }

    public void setCookieDataString(String cookie) {
        SharedPreferencesManager.setString(this, COOKIE_DATA_KEY, cookie);
    }

    /**
     * The WithoutLogging variants keep the password value out of the log, as
     * WebContainerActivityTest checks.
     */
    public String getLoginPasswordString() {
        return SharedPreferencesManager.getStringWithoutLogging(this, LOGIN_PASSWORD_KEY);
    }

    public void setLoginPasswordString(String loginPasswordString) {
        SharedPreferencesManager.setStringWithoutLogging(this, LOGIN_PASSWORD_KEY, loginPasswordString);
    }

    public String getRecentViewedDataString() {
        return SharedPreferencesManager.getString(this, RECENT_VIEWED_DATA_KEY);
    }

    public void setRecentViewedDataString(String recentViewJson) {
        SharedPreferencesManager.setString(this, RECENT_VIEWED_DATA_KEY, recentViewJson);
    }

    public String getMyFavouriteCookieString() {
        return SharedPreferencesManager.getString(this, MY_FAVOURITE_COOKIE_KEY);
    }

    public void setMyFavouriteCookieString(String cookie) {
        SharedPreferencesManager.setString(this, MY_FAVOURITE_COOKIE_KEY, cookie);
    }

    // The rest of the bridge

    public void disableOpenBrowser() {
        NativeBrowserProcessor.disableOpenBrowser();
    }

    public void enableOpenBrowser() {
        NativeBrowserProcessor.enableOpenBrowser();
    }

    public String getAppUpdateUrl() {
        return VersionApiService.getCheckVersionLink(this);
    }

    public void setLoginState(LoginState loginState) {
        // The bridge turns unknown state names into NOT_LOGIN before this call, as the tests' log
        // line shows.
        Log.i("URBTIX", "setLoginState: " + loginState);
        this.loginState = loginState;
    }

    // No analytics library is part of this app: the event is written to the log
    public void setEvent(String category, String action, String prefix, String withActionLabel, Activity activity) {
        Log.i("URBTIX", "event: [category = " + category + ", action = " + action + ", prefix = " + prefix + ", withActionLabel = " + withActionLabel + "]");
    }

    /**
     * Per the tests, the player started here is released once playback ends, and a source that
     * cannot be played is logged instead.
     */
    public void playCaptchaSound(String url) {
        CaptchaService.play(url, this);
    }
}
