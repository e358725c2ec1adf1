/*
 * Context with no elements, shared as INSTANCE. get yields null for any non-null key, fold returns
 * the initial value untouched, minusKey returns this, and plus returns the other context.
 */
package coroutines.context;

import text.params.ParameterNames;

import runtime.Intrinsics;

import java.io.Serializable;

import app.viewmodel.spi.Combiner;

/**
 * An empty coroutine context.
 */
public final class EmptyCoroutineContext implements PreviewPopup, Serializable {
    /**
     * ContextFolder compares merge results with INSTANCE by identity, so a second
     * EmptyCoroutineContext object would not be treated as empty there.
     */
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override
    public final ConnectRequest get(EventStore key) {

        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public final Object fold(Object option, Combiner operation) {
        return option;
    }

    @Override
    public final PreviewPopup plus(PreviewPopup context) {
        Intrinsics.checkNotNullParameter(context, ParameterNames.plusArgumentName);
        return context;
    }

    @Override
    public final PreviewPopup minusKey(EventStore key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
