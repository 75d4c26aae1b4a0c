/*
 * Handles a long press on the activity's web view. When the pressed element is an image, or an
 * image inside a link, it opens a dialog with a single item. Choosing that item hands the hit
 * result to SaveImageClickListener. Other elements get no dialog.
 */
package app.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.apk.webapp.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ImageLongClickListener implements View.OnLongClickListener {
    public final MainActivity activity;

    public ImageLongClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        WebView webView = mainActivity.webView;
        // A web view or context that was never set throws UninitializedPropertyAccessException
        // instead of returning.
        if (webView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mWebView");
            throw null;
        }
        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        // A plain image or an image inside a link.
        if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
                || hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            Context context = mainActivity.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            String[] items = {"保存图片"};
            builder.setItems(items, new SaveImageClickListener(mainActivity, hitTestResult)).show();
        }
        // Returning false leaves the long press unconsumed, including when the dialog was shown,
        // so other long-press handling can still run.
        return false;
    }
}
