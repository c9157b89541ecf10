/*
 * Drives the share dialog through the bridge under Robolectric and checks what each item does. One
 * test covers the four basic items: copying to the clipboard with a toast, and three links that
 * open a browser with the URL, title and image in query parameters. Another test registers a
 * Facebook app package and makes the Facebook SDK ready, and then the Facebook item goes through
 * the SDK activity. The calendar test opens the five-item variant and inserts the performance that
 * was picked.
 */
package com.zalvevo.myurbtix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.widget.Adapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.internal.FacebookInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {
    private static final String URL = "https://www.urbtix.hk/mobile/event/42";
    private static final String IMAGE_URL = "https://www.urbtix.hk/images/42.jpg";

    private WebContainerActivity activity;
    private JavascriptInterface bridge;

    @Before
    public void start() {
        // setup() runs the activity through create, start, resume and visible, so onCreate has
        // registered the bridge.
        activity = Robolectric.buildActivity(WebContainerActivity.class).setup().get();
        // The bridge is fetched by its registered name and cast, so its Java methods can be called
        // directly as a page would.
        bridge = (JavascriptInterface) shadowOf(activity.getWebView()).getJavascriptInterface("application");
    }

    /**
     * Opens a fresh dialog on each call, clicks item index, then idles the main looper so posted
     * work runs; returns the next started activity, which is null for the copy item.
     */
    private Intent pick(int index) {
        bridge.showShareDialog("Swan Lake", "Ballet in two acts", URL, IMAGE_URL);
        shadowOf(UrbtixWebViewClientTest.shownDialog()).clickOnItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareDialogCopiesTheLinkOrSharesThroughTheBrowser() {
        bridge.showShareDialog("Swan Lake", "Ballet in two acts", URL, IMAGE_URL);
        Adapter items = shadowOf(UrbtixWebViewClientTest.shownDialog()).getAdapter();
        // Without calendar arguments there are exactly four items, each a TextView with a left
        // drawable.
        assertEquals(4, items.getCount());
        String[] labels = {"Copy link", "Facebook", "Twitter", "Weibo"};
        for (int i = 0; i < labels.length; i++) {
            TextView item = (TextView) items.getView(i, null, new FrameLayout(activity));
            assertEquals(labels[i], item.getText().toString());
            assertNotNull(item.getCompoundDrawables()[0]);
        }

        // The copy item starts no activity; its result is checked on the clipboard and in the
        // latest toast.
        pick(0);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(URL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast());

        Uri facebook = pick(1).getData();
        assertEquals("www.facebook.com", facebook.getHost());
        assertEquals(URL, facebook.getQueryParameter("link"));
        Intent twitter = pick(2);
        assertEquals(Intent.ACTION_VIEW, twitter.getAction());
        // The text parameter is the title, then " - ", then the URL: "Swan Lake - " followed by
        // URL.
        assertEquals("Swan Lake - " + URL, twitter.getData().getQueryParameter("text"));
        Uri weibo = pick(3).getData();
        assertEquals(URL, weibo.getQueryParameter("url"));
        assertEquals(IMAGE_URL, weibo.getQueryParameter("pic"));
    }

    @Test
    public void facebookAppInstalledSharesThroughTheFacebookSdk() {
        // A package with this name plus the INTERNET permission and an initialised SDK provider
        // make the Facebook item take the SDK path instead of the browser path.
        PackageInfo facebookApp = new PackageInfo();
        facebookApp.packageName = "com.facebook.katana";
        facebookApp.applicationInfo = new ApplicationInfo();
        facebookApp.applicationInfo.packageName = facebookApp.packageName;
        shadowOf(activity.getPackageManager()).installPackage(facebookApp);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        Robolectric.setupContentProvider(FacebookInitProvider.class);

        Intent intent = pick(1);
        assertEquals("com.facebook.FacebookActivity", intent.getComponent().getClassName());
        assertEquals(URL, intent.getBundleExtra("com.facebook.platform.protocol.METHOD_ARGS").getBundle("params").getString("link"));
    }

    @Test
    public void calendarItemListsThePerformancesAndInsertsThePickedOne() {
        // The dates are one comma-separated string with a space after the comma, and both values
        // are parsed.
        bridge.showShareDialogWithCalendar("Swan Lake", "Ballet in two acts", URL, IMAGE_URL, "1767225600000, 1767312000000", "120", "Grand Theatre");
        ShadowAlertDialog share = shadowOf(UrbtixWebViewClientTest.shownDialog());
        assertEquals(5, share.getAdapter().getCount());
        assertEquals("Add to calendar", share.getAdapter().getItem(4).toString());
        share.clickOnItem(4);

        ShadowAlertDialog performances = shadowOf(UrbtixWebViewClientTest.shownDialog());
        // One list entry per timestamp; entries are formatted as yyyy-MM-dd HH:mm, matching the
        // regex.
        assertEquals(2, performances.getItems().length);
        assertTrue(performances.getItems()[1].toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        performances.clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, intent.getAction());
        // Clicking index 1 picks the second timestamp, so its exact millisecond value becomes the
        // begin time.
        assertEquals(1767312000000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals("Swan Lake", intent.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Ballet in two acts", intent.getStringExtra(CalendarContract.Events.DESCRIPTION));
        assertEquals("Grand Theatre", intent.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
    }
}
