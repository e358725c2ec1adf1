package app.util;

/**
 * Passes the analytics events of one kind to target.
 */
public final class ListenerWrapper {
    public final int kind;
    public final Object target;

    public ListenerWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
