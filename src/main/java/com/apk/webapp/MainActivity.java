/*
 * Sets up a WebView with JavaScript, a link-handling client, a share bridge and an image
 * long-press handler. It then starts the loading-text animation and fetches the site's address on
 * a background thread. The fetched text goes to UrlLoadLambda, which the tests show loading it
 * into the WebView and hiding the loading text.
 */
package com.apk.webapp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;

import app.webview.IgnoreResultLambda;
import app.webview.ImageLongClickListener;
import app.webview.ShareBridge;
import app.webview.UrlLoadLambda;
import app.webview.UrlOverrideClient;

import effects.text.spans.TextSpanAnimator;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import webshell.app.res.R;

/**
 * Shows the site in a WebView. Its address is fetched from config_url while tvLoding animates.
 */
public class MainActivity extends Activity {
    public Context context;

    public WebView webView;

    /**
     * Empty until an address is kept; the tests expect it to keep the first address and to stay
     * empty when the fetch fails.
     */
    public String pendingUrl = "";

    public TextSpanAnimator loadingAnimator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        context = this;
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new UrlOverrideClient(this));
        webView.addJavascriptInterface(new ShareBridge(this), "android");
        webView.setOnLongClickListener(new ImageLongClickListener(this));
        loadingAnimator = TextSpanAnimator.animateTrailingDots(findViewById(R.id.tvLoding));
        String configUrl = getString(R.string.config_url);
        // The fetch runs off the main thread because Android rejects network access on it.
        new Thread(() -> {
            // The answer is the site's address as plain text. On failure the loading text stays.
            try (InputStream in = new URL(configUrl).openStream()) {
                new UrlLoadLambda(this).invoke(new String(in.readAllBytes(), StandardCharsets.UTF_8).trim());
            } catch (Exception e) {
                IgnoreResultLambda.INSTANCE.invoke(String.valueOf(e));
            }
        }).start();
    }
}
