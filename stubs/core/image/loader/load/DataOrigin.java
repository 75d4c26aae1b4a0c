package core.image.loader.load;

/**
 * Stand-in for the outside image loader's source of a resource; this one always downloads.
 */
public enum DataOrigin {
    REMOTE
}
