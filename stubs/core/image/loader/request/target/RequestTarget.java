package core.image.loader.request.target;

/**
 * Stand-in for the outside image loader's target: what a request is for.
 */
public interface RequestTarget {
}
