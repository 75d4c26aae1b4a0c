/*
 * Runs when the single item in the image dialog is chosen. It starts a Glide download of the
 * string taken from the captured hit result into a cached file, and SaveImageListener handles the
 * outcome.
 */
package app.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.apk.webapp.MainActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.PreloadTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * 保存图片点击响应，触发下载图片
 */
public final class SaveImageClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final WebView.HitTestResult hitResult;

    public SaveImageClickListener(MainActivity activity, WebView.HitTestResult hitTestResult) {
        this.activity = activity;
        this.hitResult = hitTestResult;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity mainActivity = this.activity;
        WebView.HitTestResult hitTestResult = this.hitResult;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        String extra = hitTestResult.getExtra();
        // A missing extra is replaced with an empty string, so load always receives a non-null
        // argument.
        if (extra == null) {
            extra = "";
        }
        Context context = mainActivity.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        RequestManager manager = Glide.with(context);
        Objects.requireNonNull(manager);
        RequestBuilder<File> request = manager.downloadOnly().load(extra)
                .listener(new SaveImageListener(mainActivity));
        // A PreloadTarget with SIZE_ORIGINAL fetches the resource at full size without showing it.
        // The downloaded file then arrives in SaveImageListener.onResourceReady.
        request.into(PreloadTarget.obtain(manager, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL));
    }
}
