/*
 * WebViewClient that routes every navigation itself. shouldOverrideUrlLoading returns true on each
 * path that returns, so the WebView never follows a link on its own. Ordinary URLs are loaded into
 * the same web view through loadUrl, and the three listed schemes are sent to an outside activity.
 * Requests pass through unchanged, and SSL errors cancel the load.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.apk.webapp.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class UrlOverrideClient extends WebViewClient {
    public final MainActivity activity;

    public UrlOverrideClient(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        return super.shouldInterceptRequest(webView, webResourceRequest);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (sslErrorHandler != null) {
            // Cancelling refuses the resource that has the certificate error instead of going on.
            // With a null handler, nothing is done.
            sslErrorHandler.cancel();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        Uri uri;
        // Until UrlLoadLambda has set pendingUrl, every navigation is dropped, because true is
        // returned without loading anything.
        if (this.activity.pendingUrl.length() > 0) {
            if (webResourceRequest == null) {
                uri = null;
            } else {
                uri = webResourceRequest.getUrl();
            }
            if (uri != null) {
                String url = webResourceRequest.getUrl().toString();
                Intrinsics.checkNotNullExpressionValue(url, "request.url.toString()");
                // Payment app schemes are handed to other apps
                boolean isAppScheme = false;
                // Matching is case-sensitive, because startsWith is called with ignoreCase set to
                // false.
                if (StringsKt.startsWith(url, "alipays://", false) || StringsKt.startsWith(url, "weixin://", false) || StringsKt.startsWith(url, "upwrp://", false)) {
                    isAppScheme = true;
                }
                if (!isAppScheme) {
                    WebView pageView = this.activity.webView;
                    if (pageView != null) {
                        pageView.loadUrl(webResourceRequest.getUrl().toString());
                        return true;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mWebView");
                    throw null;
                }
                // If no app handles the scheme, the exception from startActivity is caught and the
                // navigation is dropped.
                try {
                    this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(webResourceRequest.getUrl().toString())));
                } catch (Exception unused) {
                }
            }
        }
        return true;
    }
}
