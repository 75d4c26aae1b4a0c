package core.image.loader;

import android.content.Context;

import core.image.loader.load.DataOrigin;
import core.image.loader.load.engine.LoadException;
import core.image.loader.request.RequestCallback;
import core.image.loader.request.target.RequestTarget;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the outside image loader's request: into() downloads the address into a file under
 * the context's cache folder and hands it, or the failure, to the listener on the main thread.
 * Only download-only requests are served; nothing is decoded.
 */
public final class ImageRequestBuilder<R> {
    public final ImageLoader loader;

    public final ImageRequestManager manager;

    public final Class<R> resourceClass;

    public final Context context;

    private int options;

    private String model;

    private RequestCallback callback;

    public ImageRequestBuilder(ImageLoader loader, ImageRequestManager manager, Class<R> resourceClass,
            Context context) {
        this.loader = loader;
        this.manager = manager;
        this.resourceClass = resourceClass;
        this.context = context;
    }

    public ImageRequestBuilder<R> apply(int options) {
        this.options |= options;
        return this;
    }

    public ImageRequestBuilder<R> load(String model) {
        this.model = model;
        return this;
    }

    public ImageRequestBuilder<R> listener(RequestCallback callback) {
        this.callback = callback;
        return this;
    }

    public <T extends RequestTarget> T into(T target) {
        String url = model;
        RequestCallback listener = callback;
        boolean downloadOnly = (options & ImageRequestManager.DOWNLOAD_ONLY_OPTIONS) != 0
                && resourceClass.isAssignableFrom(File.class);
        loader.executor.execute(() -> {
            try {
                if (!downloadOnly) {
                    throw new IOException("Only download-only requests for a File are served");
                }
                File file = download(url);
                loader.mainHandler.post(() -> listener.onResourceReady(file, url, target, DataOrigin.REMOTE, true));
            } catch (IOException | RuntimeException e) {
                LoadException failure = new LoadException("Failed to load " + url, e);
                loader.mainHandler.post(() -> listener.onLoadFailed(failure, url, target, true));
            }
        });
        return target;
    }

    private File download(String url) throws IOException {
        File folder = new File(context.getCacheDir(), "image_loader");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot make " + folder);
        }
        File file = File.createTempFile("image", ".tmp", folder);
        // An HTTP error status makes the stream throw, so no error page is kept as an image.
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        return file;
    }
}
