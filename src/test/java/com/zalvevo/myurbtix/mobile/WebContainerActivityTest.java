package com.zalvevo.myurbtix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class WebContainerActivityTest {
    private WebContainerActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(WebContainerActivity.class).setup().get();
    }

    // The token's plain text, decrypted with encryptKeyString
    static String decryptMobileToken(WebContainerActivity activity, String url) throws Exception {
        String token = URLDecoder.decode(url.substring(url.indexOf("&mobileToken=") + 13), "UTF-8");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(activity.getString(R.string.encryptKeyString).getBytes("UTF-8"), "AES"));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(token)), "UTF-8");
    }

    @Test
    public void startLoadsInitUrlWithLanguageAndMobileTokenBehindTheLandingIcon() throws Exception {
        String url = shadowOf(activity.getWebView()).getLastLoadedUrl();

        assertTrue(url, url.startsWith("https://www.urbtix.hk/mobile/index.html?language=en_US&mobileToken="));
        assertTrue(decryptMobileToken(activity, url).matches("[A-Za-z0-9]{6}_1\\.0_\\d+_ANDROIDPHONE"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.INVISIBLE, activity.getWebView().getVisibility());
        assertTrue(shadowOf(activity.getWebView()).getJavascriptInterface("application") instanceof JavascriptInterface);
        assertTrue(shadowOf(activity.getWebView()).getWebViewClient() instanceof UrbtixWebViewClient);
    }
}
