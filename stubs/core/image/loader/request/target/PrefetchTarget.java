package core.image.loader.request.target;

import core.image.loader.ImageRequestManager;

/**
 * Stand-in for the outside image loader's target that only fetches, keeping no view. Integer.MIN_VALUE
 * for a size means the original size.
 */
public final class PrefetchTarget<R> implements RequestTarget {
    public final ImageRequestManager manager;

    public final int width;

    public final int height;

    public PrefetchTarget(ImageRequestManager manager, int width, int height) {
        this.manager = manager;
        this.width = width;
        this.height = height;
    }
}
