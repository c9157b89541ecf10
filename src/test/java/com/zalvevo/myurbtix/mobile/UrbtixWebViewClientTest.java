/*
 * Exercises UrbtixWebViewClient and the bridge together against a real WebContainerActivity. The
 * client's callbacks are called directly to check the landing and loading icons, the network and
 * server checks, the page timeout, the retry and exit dialogs, and the prompt for links that leave
 * the site. Each test gets a fresh activity from start(), and the async connection check runs
 * inline, so results can be asserted right after each call. The static helpers shownDialog and
 * click are also used by the other test classes. After each test, the browser prompt is turned
 * back on because that flag outlives the activity.
 */
package com.zalvevo.myurbtix.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sun.net.httpserver.HttpServer;
import com.zalvevo.myurbtix.mobile.constant.ConnectionState;
import com.zalvevo.myurbtix.mobile.service.ConnectionStateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class UrbtixWebViewClientTest {
    private static final String HOME = "https://www.urbtix.hk/mobile/index.html";

    private WebContainerActivity activity;
    private WebView webView;
    private WebViewClient client;
    private JavascriptInterface bridge;

    @Before
    public void start() {
        // With the executor replaced, execute() runs the task on the test thread, so its effect on
        // the connection state is visible on the next line.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the connection check runs within the test
        activity = Robolectric.buildActivity(WebContainerActivity.class).setup().get();
        webView = activity.getWebView();
        client = shadowOf(webView).getWebViewClient();
        bridge = (JavascriptInterface) shadowOf(webView).getJavascriptInterface("application");
    }

    @After
    public void enableOpenBrowser() {
        bridge.enableOpenBrowser(); // NativeBrowserProcessor keeps it in a static field
    }

    /**
     * Idles the main looper first so dialogs posted through runOnUiThread have appeared; returns
     * null when no dialog exists or the latest one is no longer showing.
     */
    static AlertDialog shownDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Idles after the click so that work posted by the listener, such as a reload or finish, has
     * run before the caller asserts.
     */
    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void landingIconStaysUntilAWebViewPageOrThePageShowsTheWebView() {
        // A normal page finishing does not reveal the WebView on its own; the landing icon stays
        // until the page calls showWebView.
        client.onPageFinished(webView, HOME);
        assertEquals(View.VISIBLE, visibility(R.id.progressBar));
        assertEquals(View.INVISIBLE, visibility(R.id.webview));
        bridge.showWebView();
        assertEquals(View.GONE, visibility(R.id.progressBar));
        assertEquals(View.VISIBLE, visibility(R.id.webview));

        // start() builds a new activity for each URL, so the WebView starts hidden again; error,
        // busy and server-busy pages reveal it at once.
        for (String url : new String[] {"https://www.urbtix.hk/mobile/error", "http://www.urbtix.hk/mobile/busy?q=1", activity.getString(R.string.serverBusyPage)}) {
            start();
            client.onPageFinished(webView, url);
            assertEquals(url, View.GONE, visibility(R.id.progressBar));
            assertEquals(url, View.VISIBLE, visibility(R.id.webview));
        }
    }

    @Test
    public void webLoadingIconShowsForShowLoadIconUrlsUntilThePageHidesIt() {
        // Neither URL is intercepted; only the purchase URL shows the web loading icon, which
        // stays until the page hides it.
        assertFalse(client.shouldOverrideUrlLoading(webView, HOME));
        assertEquals(View.GONE, visibility(R.id.progressBarForWeb));
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://www.urbtix.hk/mobile/purchase/1"));
        assertEquals(View.VISIBLE, visibility(R.id.progressBarForWeb));
        bridge.hideLoadingIcon();
        assertEquals(View.GONE, visibility(R.id.progressBarForWeb));
        bridge.showLoadingIcon();
        assertEquals(View.VISIBLE, visibility(R.id.progressBarForWeb));
    }

    @Test
    public void pageStartChecksTheNetworkUnlessThePageTurnedTheCheckOff() {
        // A null active network makes the device look offline, so the check sets NOT_CONNECT.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        client.onPageStarted(webView, HOME, null);
        assertEquals(ConnectionState.NOT_CONNECT, activity.getCanConnect());

        // The test expects this flag to also skip the check, so the same start leaves the state
        // NORMAL even with no network.
        bridge.disableOpenBrowser();
        client.onPageStarted(webView, HOME, null);
        assertEquals(ConnectionState.NORMAL, activity.getCanConnect());
    }

    @Test
    public void connectionCheckAsksToRetryOnlyWhenTheServerCannotBeReached() throws Exception {
        // Port 0 takes any free port; /ok answers 200 and every other path 503, with -1 meaning no
        // body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/ok") ? 200 : 503, -1);
            exchange.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            // The state starts at NOT_CONNECT so the test can see a successful check reset it to
            // NORMAL.
            activity.setCanConnect(ConnectionState.NOT_CONNECT); // as an earlier check left it
            new CheckConnectionAsyncTask(activity).execute(url + "/ok");
            assertEquals(ConnectionState.NORMAL, activity.getCanConnect());
            assertNull(shownDialog());
            assertEquals(ConnectionState.NOT_CONNECT_NEED_RETRY, ConnectionStateService.canConnectUrbtixMobile(url + "/busy"));
        } finally {
            server.stop(0);
        }

        // Once the server is stopped, the same URL cannot be reached, so the check marks
        // NOT_CONNECT and raises the retry dialog.
        new CheckConnectionAsyncTask(activity).execute(url + "/ok");
        assertEquals(ConnectionState.NOT_CONNECT, activity.getCanConnect());
        assertEquals("Retry", shownDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void aPageThatHangsAfterAnEarlierPageFinishedTimesOut() throws Exception {
        bridge.disableOpenBrowser(); // no connection check
        client.onPageStarted(webView, HOME, null);
        // The timeout thread is a private field, read by reflection so the test can control it.
        Field field = UrbtixWebViewClient.class.getDeclaredField("checkTimeoutThread");
        field.setAccessible(true);
        Thread timer = (Thread) field.get(client);
        // Waits until the thread is sleeping in its timed wait; interrupting earlier would not
        // reach that wait.
        while (timer.getState() != Thread.State.TIMED_WAITING) {
            Thread.sleep(10);
        }
        // The first page finishes and a second starts, so the timeout that fires belongs to a load
        // that was followed by another start.
        client.onPageFinished(webView, HOME);
        client.onPageStarted(webView, HOME, null);
        timer.interrupt(); // the 60 seconds are up
        timer.join();
        assertEquals(ConnectionState.NOT_CONNECT, activity.getCanConnect());
    }

    /**
     * Records the last value passed to setWebContentsDebuggingEnabled. The field is static and
     * starts false, so the test passes when the method is never called with true last.
     */
    @Implements(WebView.class)
    public static class ShadowDebuggedWebView extends ShadowWebView {
        static boolean debugging;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            debugging = enabled;
        }
    }

    @Test
    @Config(shadows = ShadowDebuggedWebView.class)
    public void webContentsCannotBeDebuggedInAReleaseBuild() {
        assertFalse(ShadowDebuggedWebView.debugging);
    }

    @Test
    public void failedPageAsksToRetryWhichReloadsOrExits() {
        // With the state already failed, the page finishing shows the retry dialog instead of the
        // page.
        activity.setCanConnect(ConnectionState.NOT_CONNECT); // as the connection check or the timeout marks it
        client.onPageFinished(webView, HOME);
        click(shownDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(ConnectionState.NORMAL, activity.getCanConnect());
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://www.urbtix.hk/mobile/reload.html?language=en_US&mobileToken="));

        // A load error followed by a finish also raises the retry dialog, and its negative button
        // finishes the activity.
        client.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", HOME);
        client.onPageFinished(webView, HOME);
        click(shownDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksOffTheSiteAskToOpenTheBrowserUnlessThePageTurnedItOff() {
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://www.urbtix.hk/mobile/event/1"));
        assertNull(shownDialog());

        // A host other than the site's is intercepted and asks first; the positive button opens it
        // in a browser with ACTION_VIEW.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://www.example.com/map"));
        click(shownDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.example.com/map", intent.getDataString());

        // Same host but outside /mobile also asks, and the negative button starts nothing.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://www.urbtix.hk/internet/event/1"));
        click(shownDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With the prompt turned off, an off-site link is not intercepted and no dialog appears.
        bridge.disableOpenBrowser();
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://www.example.com/map"));
        assertNull(shownDialog());
    }
}
