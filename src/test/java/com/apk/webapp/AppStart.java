/*
 * Starts MainActivity and polls for up to about five seconds, 100 rounds of 50 ms, running
 * main-looper work each round until the WebView has loaded a URL. It prints the loaded URL and
 * whether the loading text is visible instead of asserting, so it passes whatever the outcome.
 */
package com.apk.webapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import webshell.app.res.R;

/**
 * Starts the app in Robolectric: mvn -q test -Dtest=AppStart (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 100 && shadowOf(activity.webView).getLastLoadedUrl() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("WebView loaded: " + shadowOf(activity.webView).getLastLoadedUrl());
        boolean loading = activity.findViewById(R.id.tvLoding).getVisibility() == View.VISIBLE;
        System.out.println("tvLoding shows: " + loading);
    }
}
