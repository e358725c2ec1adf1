package runtime;

import coroutines.context.AbstractKey;
import coroutines.context.ConnectRequest;
import coroutines.context.EmptyCoroutineContext;
import coroutines.context.EventStore;
import coroutines.context.PreviewPopup;

/**
 * Null checks and the key lookups of context elements.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    /**
     * A key made on another key also finds the elements of that base key, through its transform.
     */
    public static ConnectRequest getPolymorphicElement(ConnectRequest element, EventStore key) {
        checkNotNullParameter(key, "key");
        if (key instanceof AbstractKey) {
            AbstractKey abstractKey = (AbstractKey) key;
            EventStore own = element.getKey();
            return (own == abstractKey || own == abstractKey.topKey) ? abstractKey.transformElement(element) : null;
        }
        return element.getKey() == key ? element : null;
    }

    public static PreviewPopup minusPolymorphicKey(ConnectRequest element, EventStore key) {
        checkNotNullParameter(key, "key");
        return getPolymorphicElement(element, key) != null ? EmptyCoroutineContext.INSTANCE : element;
    }

    /**
     * The scope of a session update is its context alone.
     */
    public static PreviewPopup createScope(PreviewPopup context) {
        return context;
    }

    /**
     * Runs block at once on the calling thread.
     */
    public static void launch(PreviewPopup scope, Runnable block) {
        checkNotNullParameter(scope, "scope");
        block.run();
    }
}
