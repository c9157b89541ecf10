package com.zalvevo.myurbtix.mobile;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, Android's stand-in, and prints the URL that the WebView was given.
 * Run it with: mvn -q test -Dtest=StartApp (a plain mvn test leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // This only prints the URL and asserts nothing, so it passes whatever the URL is.
        WebContainerActivity activity = Robolectric.buildActivity(WebContainerActivity.class).create().start().resume().visible().get();
        System.out.println(shadowOf(activity.getWebView()).getLastLoadedUrl());
    }
}
