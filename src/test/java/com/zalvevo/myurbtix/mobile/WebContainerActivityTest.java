/*
 * Checks WebContainerActivity end to end through the bridge, the way a page would use it. The
 * tests cover the first URL and its encrypted token, the exit and cart dialogs, language changes,
 * reload URLs, stored strings that outlive the activity, the version and update link, log output,
 * and captcha playback. decryptMobileToken undoes the token encryption with the key resource so
 * that the token's plain text can be matched against a pattern.
 */
package com.zalvevo.myurbtix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.zalvevo.myurbtix.mobile.util.MobileTokenEncryptUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class WebContainerActivityTest {
    private WebContainerActivity activity;
    private JavascriptInterface bridge;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(WebContainerActivity.class).setup().get();
        bridge = (JavascriptInterface) shadowOf(activity.getWebView()).getJavascriptInterface("application");
    }

    /**
     * Searches every message logged under the URBTIX tag for the text as a substring.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("URBTIX").stream().anyMatch(log -> log.msg.contains(text));
    }

    /**
     * Asks the bridge to quit, then returns the message of the dialog that is showing.
     */
    private static String quitAndReadMessage(JavascriptInterface bridge) {
        bridge.quitApplication();
        return shadowOf(UrbtixWebViewClientTest.shownDialog()).getMessage().toString();
    }

    // The token's plain text, decrypted with encryptKeyString
    static String decryptMobileToken(WebContainerActivity activity, String url) throws Exception {
        // Takes everything after "&mobileToken=", which is 13 characters long, and URL-decodes it
        // before the Base64 step.
        String token = URLDecoder.decode(url.substring(url.indexOf("&mobileToken=") + 13), "UTF-8");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // The key bytes are the UTF-8 bytes of the resource string, used directly as an AES key
        // with ECB mode and PKCS5 padding.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(activity.getString(R.string.encryptKeyString).getBytes("UTF-8"), "AES"));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(token)), "UTF-8");
    }

    @Test
    public void startLoadsInitUrlWithLanguageAndMobileTokenBehindTheLandingIcon() throws Exception {
        String url = shadowOf(activity.getWebView()).getLastLoadedUrl();

        assertTrue(url, url.startsWith("https://www.urbtix.hk/mobile/index.html?language=en_US&mobileToken="));
        // The plain text is six letters or digits, then _1.0_, then digits, then _ANDROIDPHONE.
        assertTrue(decryptMobileToken(activity, url).matches("[A-Za-z0-9]{6}_1\\.0_\\d+_ANDROIDPHONE"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.INVISIBLE, activity.getWebView().getVisibility());
        assertTrue(shadowOf(activity.getWebView()).getJavascriptInterface("application") instanceof JavascriptInterface);
        assertTrue(shadowOf(activity.getWebView()).getWebViewClient() instanceof UrbtixWebViewClient);
    }

    @Test
    public void exitClosesTheAppAndTicketsInTheCartAskFirst() {
        assertEquals("Are you sure you want to exit?", quitAndReadMessage(bridge));
        UrbtixWebViewClientTest.click(UrbtixWebViewClientTest.shownDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        // Any count above zero switches to the cart message; here the positive button finishes the
        // activity, while earlier the negative one did not.
        bridge.setTicketCount(2);
        assertEquals("You still have tickets in your cart. Exit anyway?", quitAndReadMessage(bridge));
        UrbtixWebViewClientTest.click(UrbtixWebViewClientTest.shownDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chosenLanguageIsUsedByLaterDialogsAndReloadUrls() {
        // zh_HK turns into zh_TW in URLs, while the dialog text follows the chosen locale.
        bridge.changeLocale("zh_HK");
        assertEquals("確定要離開嗎？", quitAndReadMessage(bridge));
        assertTrue(bridge.getReloadUrl().contains("?language=zh_TW&"));
        bridge.changeLocale("zh_CN");
        assertEquals("确定要离开吗？", quitAndReadMessage(bridge));
        // An unsupported locale falls back to en_US in URLs.
        bridge.changeLocale("fr_FR");
        assertTrue(bridge.getReloadOtherUrl().contains("?language=en_US&"));
    }

    @Test
    public void reloadUrlsCarryAFreshMobileToken() throws Exception {
        String normalUrl = bridge.getReloadUrl();
        assertTrue(normalUrl.startsWith("https://www.urbtix.hk/mobile/reload.html?language=en_US&mobileToken="));
        assertTrue(bridge.getReloadOtherUrl().startsWith("https://www.urbtix.hk/mobile/reloadOther.html?language=en_US&mobileToken="));
        assertTrue(decryptMobileToken(activity, normalUrl).matches("[A-Za-z0-9]{6}_1\\.0_\\d+_ANDROIDPHONE"));
        // Two calls give different plain text, so each reload URL gets a new token instead of a
        // cached one.
        assertNotEquals(decryptMobileToken(activity, normalUrl), decryptMobileToken(activity, bridge.getReloadUrl()));
        assertEquals("", MobileTokenEncryptUtils.encryptByKey("token", MobileTokenEncryptUtils.generateKey("not an AES key"))); // never sent in plain text
    }

    @Test
    public void storedDataComesBackToANewActivityAndThePasswordIsNeverLogged() {
        bridge.setCookieDataString("session=1");
        bridge.setLoginPasswordString("s3cret!");
        bridge.setRecentViewedDataString("[42]");
        bridge.setMyFavouriteCookie("favourite=7");

        // start() builds a new activity and bridge, so these values must have come back from
        // SharedPreferences.
        start();
        assertEquals("session=1", bridge.getCookieDataString());
        assertEquals("s3cret!", bridge.getLoginPasswordString());
        assertEquals("[42]", bridge.getRecentViewedDataString());
        assertEquals("favourite=7", bridge.getMyFavouriteCookie());
        assertFalse(logged("s3cret!"));
    }

    @Test
    public void versionIsTheManifestsAndTheUpdateLinkIsCheckVersionUrl() {
        assertEquals("1.0", bridge.getVersionNumber());
        assertEquals("https://play.google.com/store/apps/details?id=com.zalvevo.myurbtix.mobile", bridge.getAppUpdateUrl());
    }

    @Test
    public void loginStateAndEventsAreLoggedAndAnUnknownStateIsNotLogin() {
        bridge.setLoginState("MEMBER_LOGIN");
        assertTrue(logged("setLoginState: MEMBER_LOGIN"));
        // An unknown state name is stored and logged as NOT_LOGIN.
        bridge.setLoginState("SOMEONE");
        assertTrue(logged("setLoginState: NOT_LOGIN"));
        bridge.setEvent("ticket", "buy", "event_", "true");
        assertTrue(logged("category = ticket, action = buy, prefix = event_, withActionLabel = true"));
    }

    @Test
    public void captchaSoundPlaysTheUrlAndAnUnplayableOneIsLogged() {
        ShadowMediaPlayer[] created = new ShadowMediaPlayer[1];
        // The listener keeps the shadow of the last player created, which is how the test sees the
        // player the bridge makes.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created[0] = shadow);
        DataSource captcha = DataSource.toDataSource("https://www.urbtix.hk/captcha/1.wav");
        // The media info gives a 2000 ms duration and no preparation delay, so playback starts at
        // once.
        ShadowMediaPlayer.addMediaInfo(captcha, new ShadowMediaPlayer.MediaInfo(2000, 0));
        bridge.playCaptchaSound("https://www.urbtix.hk/captcha/1.wav");
        assertEquals(captcha, created[0].getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, created[0].getState());
        // Advancing the clock by the full 2000 ms reaches the end of playback and the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(ShadowMediaPlayer.State.END, created[0].getState()); // released once played

        ShadowMediaPlayer.addException(DataSource.toDataSource("https://www.urbtix.hk/captcha/2.wav"), new IOException("cannot play"));
        bridge.playCaptchaSound("https://www.urbtix.hk/captcha/2.wav");
        assertTrue(logged("cannot play"));
        // created[0] now holds the second player, which was also released after the failure.
        assertEquals(ShadowMediaPlayer.State.END, created[0].getState());
    }
}
