/*
 * Shows the save-success toast with the activity's context. SaveImageListener posts it through
 * runOnUiThread once the file has been copied into MediaStore on Android 10 and later.
 */
package app.webview;

import android.content.Context;
import android.widget.Toast;

import com.apk.webapp.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SaveSuccessToast implements Runnable {
    public final MainActivity activity;

    public SaveSuccessToast(MainActivity activity) {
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
            // If the context was never set, this throws UninitializedPropertyAccessException and
            // no toast appears.
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
    }
}
