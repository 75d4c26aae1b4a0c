package core.image.loader.request;

import core.image.loader.load.DataOrigin;
import core.image.loader.load.engine.LoadException;
import core.image.loader.request.target.RequestTarget;

/**
 * Stand-in for the outside image loader's request listener, called on the main thread.
 */
public interface RequestCallback {
    boolean onLoadFailed(LoadException exception, Object model, RequestTarget target, boolean isFirstResource);

    boolean onResourceReady(Object resource, Object model, RequestTarget target, DataOrigin dataOrigin,
            boolean isFirstResource);
}
