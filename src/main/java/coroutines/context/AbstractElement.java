/*
 * Base for a context element that carries its own key. Lookup and removal delegate to the
 * polymorphic-key helpers in Intrinsics, and adding another context goes through
 * CoroutineContextSupport.plusImpl.
 */
package coroutines.context;

import runtime.CoroutineContextSupport;
import runtime.Intrinsics;

import app.viewmodel.spi.Combiner;

/**
 * Base context element that reports the key it was created with.
 */
public abstract class AbstractElement implements ConnectRequest {
    public final EventStore key;

    public AbstractElement(EventStore key) {
        this.key = key;
    }

    @Override
    public ConnectRequest get(EventStore key) {
        return Intrinsics.getPolymorphicElement(this, key);
    }

    @Override
    public final EventStore getKey() {
        return key;
    }

    @Override
    public final Object fold(Object option, Combiner operation) {
        // A single element folds to exactly one combine call, with the initial value on the left
        // and this element on the right.
        return operation.combine(option, this);
    }

    @Override
    public final PreviewPopup plus(PreviewPopup context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return CoroutineContextSupport.plusImpl(this, context);
    }

    @Override
    public PreviewPopup minusKey(EventStore key) {
        return Intrinsics.minusPolymorphicKey(this, key);
    }
}
