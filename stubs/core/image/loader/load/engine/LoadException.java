package core.image.loader.load.engine;

/**
 * Stand-in for the outside image loader's failure of a request.
 */
public final class LoadException extends Exception {
    public LoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
