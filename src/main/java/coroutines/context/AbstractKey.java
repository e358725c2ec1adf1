/*
 * Key that can stand under a broader base key: it records the outermost key of such a chain and a
 * transform applied to elements.
 */
package coroutines.context;

import runtime.Intrinsics;

import app.viewmodel.spi.Initializer;

import app.ui.compat.ReviewFinishListener;

/**
 * Context key that keeps the outermost base key and a transform applied to elements.
 */
public abstract class AbstractKey implements EventStore {

    public final Initializer transform;
    public final EventStore topKey;


    public AbstractKey(EventStore baseKey, ReviewFinishListener transform) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        this.transform = transform;
        // Taking the base's own topKey flattens chains; for example, A built on plain key K and B
        // built on A both end up with topKey == K.
        this.topKey = ((baseKey instanceof AbstractKey) ? ((AbstractKey) baseKey).topKey : baseKey);

    }


    public final ConnectRequest transformElement(ConnectRequest element) {
        Intrinsics.checkNotNullParameter(element, "element");
        return (ConnectRequest) transform.create(element);
    }
}
