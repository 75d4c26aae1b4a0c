/*
 * Shows the save-success toast with the activity's context. ScanCompletedListener posts it through
 * runOnUiThread after the media scan used below Android 10.
 */
package app.webview;

import android.content.Context;
import android.widget.Toast;

import com.apk.webapp.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SaveSuccessRunnable implements Runnable {
    public final MainActivity activity;

    public SaveSuccessRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Context context = mainActivity.context;
        if (context != null) {
            Toast.makeText(context, "保存图片成功", Toast.LENGTH_SHORT).show();
        } else {
            // An unset context throws UninitializedPropertyAccessException instead of skipping the
            // toast.
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
    }
}
