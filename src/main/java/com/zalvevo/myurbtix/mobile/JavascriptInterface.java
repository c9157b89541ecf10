/*
 * Exposes native actions to the web page's JavaScript. Each method annotated with
 * android.webkit.JavascriptInterface can be called from script and forwards its arguments to
 * WebContainerActivity as given. Getters return strings the activity supplies, such as cookie
 * data, login data, recent views, favourites, update and reload URLs and the version, so the page
 * can read native-side state. Setters hand values from the page to the activity. Android calls
 * these methods on a WebView background thread rather than the UI thread, so every activity method
 * reached here is entered from that thread.
 */
package com.zalvevo.myurbtix.mobile;

import android.util.Log;

import com.zalvevo.myurbtix.mobile.constant.LoginState;
import com.zalvevo.myurbtix.mobile.service.VersionApiService;

public class JavascriptInterface {
    public static final String HANDLER_PREFIX = "application";

    private final WebContainerActivity activity;

    public JavascriptInterface(WebContainerActivity activity) {
        this.activity = activity;
    }

    @android.webkit.JavascriptInterface
    public void quitApplication() {
        activity.showExitDialogOrTicketCountDialog();
    }

    @android.webkit.JavascriptInterface
    public void changeLocale(String lang) {
        activity.changeLocale(lang);
    }

    @android.webkit.JavascriptInterface
    public void showShareDialog(String title, String content, String url, String imageUrl) {
        // Plain sharing passes null for the three calendar fields. The activity therefore gets the
        // same call as from showShareDialogWithCalendar, only without event data.
        activity.showShareDialog(title, content, url, imageUrl, null, null, null);
    }

    @android.webkit.JavascriptInterface
    public void showShareDialogWithCalendar(String title, String content, String url, String imageUrl, String dateInMilliseconds, String duration, String location) {
        // The calendar details arrive as strings (a date in milliseconds, a duration and a
        // location) and are forwarded without parsing.
        activity.showShareDialog(title, content, url, imageUrl, dateInMilliseconds, duration, location);
    }

    @android.webkit.JavascriptInterface
    public String getVersionNumber() {
        Log.i("URBTIX", "versionNumber = " + VersionApiService.getVersionNumber());
        return VersionApiService.getVersionNumber();
    }

    @android.webkit.JavascriptInterface
    public void showWebView() {
        activity.showWebView();
    }

    @android.webkit.JavascriptInterface
    public void showLoadingIcon() {
        activity.showLoadingIconForWeb();
    }

    @android.webkit.JavascriptInterface
    public void hideLoadingIcon() {
        activity.hideLoadingIconForWeb();
    }

    @android.webkit.JavascriptInterface
    public String getCookieDataString() {
        return activity.getCookieDataString();
    }

    @android.webkit.JavascriptInterface
    public void setCookieDataString(String cookie) {
        activity.setCookieDataString(cookie);
    }

    @android.webkit.JavascriptInterface
    public String getLoginPasswordString() {
        return activity.getLoginPasswordString();
    }

    @android.webkit.JavascriptInterface
    public void setLoginPasswordString(String loginPasswordString) {
        activity.setLoginPasswordString(loginPasswordString);
    }

    @android.webkit.JavascriptInterface
    public void disableOpenBrowser() {
        // Turning the external-browser option off also turns the connection check off, and
        // enableOpenBrowser turns both back on. Through this bridge the two settings always change
        // together.
        activity.disableOpenBrowser();
        activity.disabledCheckConnection();
    }

    @android.webkit.JavascriptInterface
    public void enableOpenBrowser() {
        activity.enableOpenBrowser();
        activity.enabledCheckConnection();
    }

    @android.webkit.JavascriptInterface
    public void setTicketCount(int count) {
        activity.setTicketCount(count);
    }

    @android.webkit.JavascriptInterface
    public String getAppUpdateUrl() {
        return activity.getAppUpdateUrl();
    }

    @android.webkit.JavascriptInterface
    public String getReloadUrl() {
        // Both reload getters go through getLoadUrl. The flag is false here and true in
        // getReloadOtherUrl, and the activity picks the URL from it.
        return activity.getLoadUrl(activity, false);
    }

    @android.webkit.JavascriptInterface
    public String getReloadOtherUrl() {
        return activity.getLoadUrl(activity, true);
    }


    @android.webkit.JavascriptInterface
    public void setLoginState(String loginState) {
        // Whenever LoginState.parse returns null, NOT_LOGIN is used instead, so setLoginState
        // never receives null from this bridge.
        LoginState loginStateEnum = LoginState.parse(loginState);
        if (loginStateEnum == null) {
            loginStateEnum = LoginState.NOT_LOGIN;
        }
        activity.setLoginState(loginStateEnum);
    }

    @android.webkit.JavascriptInterface
    public void setEvent(String category, String action, String prefix, String withActionLabel) {
        activity.setEvent(category, action, prefix, withActionLabel, activity);
    }

    @android.webkit.JavascriptInterface
    public void playCaptchaSound(String url) {
        activity.playCaptchaSound(url);
    }

    @android.webkit.JavascriptInterface
    public String getRecentViewedDataString() {
        return activity.getRecentViewedDataString();
    }

    @android.webkit.JavascriptInterface
    public void setRecentViewedDataString(String recentViewJson) {
        activity.setRecentViewedDataString(recentViewJson);
    }

    @android.webkit.JavascriptInterface
    public String getMyFavouriteCookie() {
        return activity.getMyFavouriteCookieString();
    }

    @android.webkit.JavascriptInterface
    public void setMyFavouriteCookie(String cookie) {
        activity.setMyFavouriteCookieString(cookie);
    }
}
