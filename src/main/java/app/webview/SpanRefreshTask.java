/*
 * Posted by UrlLoadLambda after it stores the first URL. The loading text is rebuilt so that only
 * its animated spans are dropped. The view is hidden and the page is loaded even when no animator
 * exists.
 */
package app.webview;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.apk.webapp.MainActivity;

import effects.text.spans.AnimatedSpan;
import effects.text.spans.TextSpanAnimator;

import kotlin.jvm.internal.Intrinsics;

import webshell.app.res.R;

/**
 * Stops the loading animation, hides the tvLoding view and opens pendingUrl. It
 * touches views, so it is posted with runOnUiThread.
 */
public final class SpanRefreshTask implements Runnable {
    public final MainActivity activity;

    public SpanRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        TextSpanAnimator animator = mainActivity.loadingAnimator;
        if (animator != null) {
            for (AnimatedSpan span : animator.spans) {
                // Null entries in the span list are skipped.
                if (span != null) {
                    span.stop();
                }
            }
            // The text view is fetched through get() and may be null, in which case its text is
            // left unchanged.
            TextView textView = animator.textView.get();
            if (textView != null) {
                Spanned spanned = null;
                CharSequence text = textView.getText();
                if (text instanceof Spanned) {
                    spanned = (Spanned) text;
                }
                if (spanned != null) {
                    // Copy the text keeping every span except the animated ones
                    SpannableStringBuilder builder = new SpannableStringBuilder(spanned.toString());
                    Object[] spans = spanned.getSpans(0, spanned.length(), Object.class);
                    for (Object obj : spans) {
                        if (!(obj instanceof AnimatedSpan)) {
                            builder.setSpan(obj, spanned.getSpanStart(obj), spanned.getSpanEnd(obj), spanned.getSpanFlags(obj));
                        }
                    }
                    textView.setText(builder);
                }
            }
        }
        // This runs whether or not an animator was present.
        mainActivity.findViewById(R.id.tvLoding).setVisibility(View.GONE);
        WebView webView = mainActivity.webView;
        if (webView != null) {
            webView.loadUrl(mainActivity.pendingUrl);
        } else {
            // An unset web view throws UninitializedPropertyAccessException after the loading view
            // has already been hidden.
            Intrinsics.throwUninitializedPropertyAccessException("mWebView");
            throw null;
        }
    }
}
