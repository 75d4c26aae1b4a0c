package core.image.loader;

import android.content.Context;

/**
 * Stand-in for the outside image loader's per-context entry point to requests.
 */
public final class ImageRequestManager {
    /** The option that ends a request with the downloaded file, not a decoded image. */
    public static final int DOWNLOAD_ONLY_OPTIONS = 1;

    public final ImageLoader loader;

    public final Context context;

    ImageRequestManager(ImageLoader loader, Context context) {
        this.loader = loader;
        this.context = context;
    }
}
