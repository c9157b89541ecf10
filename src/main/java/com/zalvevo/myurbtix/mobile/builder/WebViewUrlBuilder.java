/*
 * Builds the URL the web container loads. init reads a flag and three URLs from string resources
 * into static fields, so it must run before getLoadUrl. getLoadUrl picks one URL from the caller's
 * state, appends the bundle's locale and, when enabled, an encrypted, URL-encoded mobile token.
 * Logged URLs go through maskMobileTokenPartOfUrl, so the token is hidden unless showMobileToken
 * is set.
 */
package com.zalvevo.myurbtix.mobile.builder;

import android.app.Activity;
import android.util.Log;

import com.zalvevo.myurbtix.mobile.R;
import com.zalvevo.myurbtix.mobile.service.VersionApiService;
import com.zalvevo.myurbtix.mobile.util.MessageResourceBundle;
import com.zalvevo.myurbtix.mobile.util.MobileTokenEncryptUtils;
import com.zalvevo.myurbtix.mobile.util.RandomStringGenerator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.Key;
import java.util.Date;

public class WebViewUrlBuilder {
    /**
     * Set by init. Until then it is false, so masking is on by default.
     */
    private static boolean showMobileToken;
    private static String baseUrl;
    private static String normalUrl;
    private static String otherUrl;

    public static void init(Activity activity) {
        showMobileToken = "true".equals(activity.getString(R.string.showMobileToken));
        baseUrl = getUrlFromConfig(activity, R.string.initUrl);
        normalUrl = getUrlFromConfig(activity, R.string.reloadNormalUrl);
        otherUrl = getUrlFromConfig(activity, R.string.reloadOtherUrl);
    }

    public static String getUrlFromConfig(Activity activity, int urlResId) {
        // Replaces every [baseDomain] occurrence in the configured string with the baseDomain
        // resource.
        return activity.getString(urlResId).replace("[baseDomain]", activity.getString(R.string.baseDomain));
    }

    public static String getLoadUrl(Activity activity, Key key, MessageResourceBundle messageResourceBundle, Boolean isFirstTime, Boolean isBackFromAnotherActivity) {
        StringBuilder urlBuilder = new StringBuilder();

        String procedureUrl;
        // First load takes precedence over returning from another activity. Only when both flags
        // are false is the normal reload URL used.
        if (isFirstTime) {
            procedureUrl = baseUrl;
        } else if (isBackFromAnotherActivity) {
            procedureUrl = otherUrl;
        } else {
            procedureUrl = normalUrl;
        }
        urlBuilder.append(procedureUrl);
        urlBuilder.append("?language=" + messageResourceBundle.getLocale());

        // This flag is read from resources on every call, unlike showMobileToken, which init
        // caches.
        if ("true".equals(activity.getString(R.string.generateMobileToken))) {
            String mobileToken = generateMobileToken(activity, key);
            // Encoded so that any characters in the encrypted token that are reserved in query
            // strings stay part of the value.
            String encodedMobileToken = urlEncode(mobileToken);
            urlBuilder.append("&mobileToken=" + encodedMobileToken);
        }

        String url = urlBuilder.toString();

        Log.i("URBTIX", "getLoadUrl = " + maskMobileTokenPartOfUrl(activity, url));
        return url;
    }

    private static String urlEncode(String s)
    {
        String encodedS;
        String charSet = "UTF-8";
        try {
            // Every Java platform is required to support UTF-8, so the fallback to the unencoded
            // input is not expected to run.
            encodedS = URLEncoder.encode(s, charSet);
        }
        catch (UnsupportedEncodingException e) {
            // This exception should never occur.
            Log.e("URBTIX", "url encode mobile token failed", e);
            encodedS = s;
        }
        return encodedS;
    }

    public static String maskMobileTokenPartOfUrl(Activity activity, String url) {
        if (!showMobileToken && url.indexOf("mobileToken=") >= 0) {
            // 12 is the length of "mobileToken=", so the cut keeps the key and replaces its value.
            // For example, ...&mobileToken=abc becomes ...&mobileToken=[PROTECTED].
            return url.substring(0, url.indexOf("mobileToken=") + 12) + "[PROTECTED]";
        }
        return url;
    }

    private static String generateMobileToken(Activity activity, Key key) {
        long time = new Date().getTime();
        int tokenLength = 6;
        // The plain token joins six random characters, the version number, the current epoch
        // milliseconds and a fixed platform suffix with underscores. It is then encrypted with the
        // caller's key.
        String token = new RandomStringGenerator(tokenLength).nextString() + "_" + VersionApiService.getVersionNumber() + "_" + time + "_ANDROIDPHONE";
        return MobileTokenEncryptUtils.encryptByKey(token, key);
    }
}
