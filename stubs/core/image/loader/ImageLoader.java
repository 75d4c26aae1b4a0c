package core.image.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the outside image loader: downloads on its own threads and answers on the main
 * thread.
 */
public final class ImageLoader {
    private static ImageLoader instance;

    final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "image-loader");
        thread.setDaemon(true);
        return thread;
    });

    final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized ImageRequestManager with(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return new ImageRequestManager(instance, context.getApplicationContext());
    }
}
