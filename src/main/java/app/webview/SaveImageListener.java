/*
 * Receives the result of the Glide download and publishes the file as a gallery image. On Android
 * 10 and later it creates a MediaStore entry, copies the file into it and posts SaveSuccessToast.
 * On older versions it asks the media scanner to index the downloaded file where it already is,
 * and ScanCompletedListener reports success. Failures show a toast through onLoadFailed.
 */
package app.webview;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.widget.Toast;

import com.apk.webapp.MainActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SaveImageListener implements RequestListener {
    public final MainActivity activity;

    public SaveImageListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        Context context = this.activity.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        Toast.makeText(context, "保存图片失败", Toast.LENGTH_SHORT).show();
        // Returning false lets Glide go on to notify the target of the failure in its usual way.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        File file = (File) resource;
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNull(file);
        Objects.requireNonNull(mainActivity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Copy the downloaded file into the shared picture collection
            ContentValues contentValues = new ContentValues();
            // The entry takes the cached file's name, is labelled image/jpeg and is placed under
            // the DCIM folder.
            contentValues.put("_display_name", file.getName());
            contentValues.put("mime_type", "image/jpeg");
            contentValues.put("relative_path", Environment.DIRECTORY_DCIM);
            ContentResolver contentResolver = mainActivity.getContentResolver();
            Uri insert = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // If the resolver cannot create the entry, nothing is copied and no toast is shown.
            if (insert != null) {
                // Both streams are closed when the block ends, whether the copy succeeds or fails.
                try (OutputStream openOutputStream = contentResolver.openOutputStream(insert);
                     FileInputStream fileInputStream = new FileInputStream(file)) {
                    Intrinsics.checkNotNull(openOutputStream);
                    FileUtils.copy(fileInputStream, openOutputStream);
                } catch (IOException e) {
                    // A copy failure removes the half-written entry and shows the failure toast.
                    e.printStackTrace();
                    contentResolver.delete(insert, null, null);
                    // A null exception is passed here, and onLoadFailed does not read it.
                    mainActivity.runOnUiThread(() -> onLoadFailed(null, model, target, isFirstResource));
                    return false;
                }
                mainActivity.runOnUiThread(new SaveSuccessToast(mainActivity));
            }
        } else {
            // Below Android 10 the file is not copied. Only its current path is handed to the
            // scanner, with the type image/jpeg.
            MediaScannerConnection.scanFile(mainActivity.getApplicationContext(), new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, new ScanCompletedListener(mainActivity));
        }
        return false;
    }
}
