/*
 * Builds a linked chain of context elements, where each node puts element in front of the rest of
 * the context, left. get tests element first and then walks down left. fold combines left first
 * and element last. minusKey rebuilds only the nodes above the removed element.
 */
package coroutines.context;

import app.viewmodel.spi.Combiner;

/**
 * A context of two or more elements: element in front of the rest, left.
 */
public final class CombinedContext implements PreviewPopup {
    public final ConnectRequest element;
    public final PreviewPopup left;

    public CombinedContext(ConnectRequest element, PreviewPopup left) {
        this.element = element;
        this.left = left;
    }

    @Override
    public final Object fold(Object initial, Combiner operation) {
        return operation.combine(left.fold(initial, operation), element);
    }

    @Override
    public final ConnectRequest get(EventStore key) {
        ConnectRequest found = element.get(key);
        return found != null ? found : left.get(key);
    }

    @Override
    public final PreviewPopup minusKey(EventStore key) {
        // Only the first match is removed here, and left is returned untouched.
        if (element.get(key) != null) {
            return left;
        }
        PreviewPopup newLeft = left.minusKey(key);
        // Returning this when nothing was removed keeps identity, so callers can tell there was no
        // change by comparing references.
        if (newLeft == left) {
            return this;
        }
        // For example, removing a's key from a node that holds b in front of a leaves b alone, not
        // a node with an empty tail.
        return newLeft == EmptyCoroutineContext.INSTANCE ? element : new CombinedContext(element, newLeft);
    }

    @Override
    public final PreviewPopup plus(PreviewPopup context) {
        return runtime.CoroutineContextSupport.plusImpl(this, context);
    }

    @Override
    public final String toString() {
        return "[" + fold("", ContextFolder.toStringFolder) + "]";
    }
}
