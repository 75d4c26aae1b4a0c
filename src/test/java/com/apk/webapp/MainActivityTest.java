/*
 * Exercises MainActivity under Robolectric against a local HTTP server. It covers fetching the
 * site address from config_url, keeping the loading text when that fails, routing links and other
 * schemes, sharing text from the page and saving a long-pressed image. Background results are
 * waited for with await, which keeps idling the main looper so posted work runs, and each test's
 * server is stopped afterwards.
 */
package com.apk.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.webview.ShareBridge;
import app.webview.UrlLoadLambda;

import com.sun.net.httpserver.HttpServer;

import effects.text.spans.AnimatedSpan;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import webshell.app.res.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Serves body at path on the given port of this machine. */
    private String serve(int port, String path, byte[] body) throws Exception {
        // Port 0 lets the system pick a free port, and the returned URL carries the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext(path, exchange -> {
            // The length header matches the body exactly, so the client reads all of it.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + path;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs up to 250 rounds of 20 ms, about five seconds, and returns quietly on timeout,
        // leaving the caller's asserts to fail.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static WebResourceRequest request(String url) {
        // Every call on the proxy returns the parsed Uri, so getUrl gives the link under test.
        return (WebResourceRequest) Proxy.newProxyInstance(MainActivityTest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    private static AnimatedSpan[] animatedSpans(MainActivity activity) {
        // The spans on tvLoding's text show whether the dot animation is still running.
        Spanned text = (Spanned) ((TextView) activity.findViewById(R.id.tvLoding)).getText();
        return text.getSpans(0, text.length(), AnimatedSpan.class);
    }

    /** Starts the app with nothing at the configured address; the site is then known as site. */
    private MainActivity startWithSite(String site) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Feeds the address straight to UrlLoadLambda, bypassing the config fetch, then waits
        // until the WebView has loaded it.
        new UrlLoadLambda(activity).invoke(site);
        await(() -> shadowOf(activity.webView).getLastLoadedUrl() != null);
        return activity;
    }

    @Test
    public void startLoadsTheAddressTheConfigServerAnswers() throws Exception {
        Uri config = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.config_url));
        // The server takes config_url's own port and path, and the leading space and trailing
        // newline in the body must be trimmed off before loading.
        serve(config.getPort(), config.getPath(), " http://localhost/site/\n".getBytes());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        await(() -> shadowOf(activity.webView).getLastLoadedUrl() != null);
        assertEquals("http://localhost/site/", shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.tvLoding).getVisibility());
        assertEquals(0, animatedSpans(activity).length);
        // A later address is ignored once one is kept.
        new UrlLoadLambda(activity).invoke("http://localhost/other/");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://localhost/site/", activity.pendingUrl);
        assertEquals("http://localhost/site/", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void failedFetchKeepsTheLoadingText() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No server listens on the configured address, so the fetch fails; the 500 ms pause gives
        // it time before the looper runs.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvLoding).getVisibility());
        assertEquals("", activity.pendingUrl);
        // The animation's three spans remain, so it was never stopped.
        assertEquals(3, animatedSpans(activity).length);
    }

    @Test
    public void linksLoadInTheWebViewOrGoToPayApps() throws Exception {
        MainActivity early = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebViewClient earlyClient = shadowOf(early.webView).getWebViewClient();
        // Before any site address is known, the link is still claimed but nothing is loaded.
        assertTrue(earlyClient.shouldOverrideUrlLoading(early.webView, request("http://localhost/a")));
        assertNull(shadowOf(early.webView).getLastLoadedUrl());

        MainActivity activity = startWithSite("http://localhost/site/");
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("http://localhost/b")));
        assertEquals("http://localhost/b", shadowOf(activity.webView).getLastLoadedUrl());

        // A non-http scheme is handed to other apps as an ACTION_VIEW intent carrying the full
        // link.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("weixin://pay?id=1")));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("weixin://pay?id=1", intent.getDataString());

        // With no app for the scheme, nothing happens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // checkActivities(true) makes an intent that no activity resolves fail to start; the link
        // is still claimed and the WebView keeps its last page.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, request("alipays://x")));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("http://localhost/b", shadowOf(activity.webView).getLastLoadedUrl());

        boolean[] cancelled = {false};
        // The test checks only that cancel is called; the error itself is passed as null.
        client.onReceivedSslError(activity.webView, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
    }

    @Test
    public void pageSharesTextThroughTheChooser() throws Exception {
        MainActivity activity = startWithSite("http://localhost/site/");
        ((ShareBridge) shadowOf(activity.webView).getJavascriptInterface("android")).clickOnAndroid("hello");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void longPressOnAnImageSavesItToMediaStore() throws Exception {
        byte[] image = {1, 2, 3, 4};
        String url = serve(0, "/img.jpg", image);
        MainActivity activity = startWithSite("http://localhost/site/");

        // With hit type 7 the long press shows no dialog.
        shadowOf(activity.webView).setHitTestResult(ShadowWebView.createHitTestResult(7, url));
        shadowOf(activity.webView).getOnLongClickListener().onLongClick(activity.webView);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The first insert into the images table is expected to get id 1, so the saved bytes land
        // in this stream.
        shadowOf(activity.getContentResolver()).registerOutputStream(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), saved);
        shadowOf(activity.webView).setHitTestResult(ShadowWebView.createHitTestResult(5, url));
        shadowOf(activity.webView).getOnLongClickListener().onLongClick(activity.webView);
        // Item 0 of the dialog starts the save, and its toast is polled for with await.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("保存图片成功", ShadowToast.getTextOfLatestToast());
        List<ContentValues> inserts = shadowOf(activity.getContentResolver()).getInsertStatements()
                .stream().map(s -> s.getContentValues()).toList();
        assertEquals("image/jpeg", inserts.get(0).getAsString("mime_type"));
        assertEquals("DCIM", inserts.get(0).getAsString("relative_path"));
        // All four image bytes reached the stream.
        assertEquals(4, saved.size());

        // The reset makes the await below wait for the new toast, not the earlier one.
        ShadowToast.reset();
        // /none.jpg matches no server context, so the download fails and the other toast text is
        // expected.
        shadowOf(activity.webView).setHitTestResult(ShadowWebView.createHitTestResult(8, url.replace("img", "none")));
        shadowOf(activity.webView).getOnLongClickListener().onLongClick(activity.webView);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("保存图片失败", ShadowToast.getTextOfLatestToast());
    }
}
