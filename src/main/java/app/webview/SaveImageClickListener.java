package app.webview;

import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;

import com.apk.webapp.MainActivity;

import core.image.loader.ImageLoader;
import core.image.loader.ImageRequestBuilder;
import core.image.loader.ImageRequestManager;
import core.image.loader.request.target.PrefetchTarget;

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

    /**
     * Both dialog arguments are ignored, so any item starts the download of the long-pressed
     * image's URL.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        WebView.HitTestResult hitTestResult = this.hitResult;
        int i2 = MainActivity.sentinel;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        String extra = hitTestResult.getExtra();
        // A missing hit-test URL becomes an empty string, so load never receives null.
        if (extra == null) {
            extra = "";
        }
        Context context = mainActivity.context;
        // A missing context ends the handler with an exception before any request is made.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        ImageRequestManager manager = ImageLoader.with(context);
        Objects.requireNonNull(manager);
        // The request resolves to a File using the download-only options. SaveImageListener does
        // the saving once the file is ready.
        ImageRequestBuilder request = new ImageRequestBuilder<>(manager.loader, manager, File.class, manager.context)
                .apply(ImageRequestManager.DOWNLOAD_ONLY_OPTIONS).load(extra)
                .listener(new SaveImageListener(mainActivity));
        ImageRequestManager owner = request.manager;
        request.into(new PrefetchTarget<>(owner, Integer.MIN_VALUE, Integer.MIN_VALUE));
    }
}
