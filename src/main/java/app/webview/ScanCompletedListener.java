/*
 * Media scanner callback for the save path used below Android 10. When the scan finishes, it posts
 * SaveSuccessRunnable to the activity's UI thread to show the success toast.
 */
package app.webview;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.apk.webapp.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final MainActivity activity;

    public ScanCompletedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.runOnUiThread(new SaveSuccessRunnable(mainActivity));
    }
}
