package components;

import listener.EventListener;
import listener.ValueProvider;

/**
 * A provider that is supplied later; handler is told once it is.
 */
public final class DeferredProvider {
    public static final ValueProvider EMPTY = () -> null;

    public ValueProvider provider = EMPTY;
    public EventListener handler;

    public DeferredProvider(EventListener handler) {
        this.handler = handler;
    }
}
