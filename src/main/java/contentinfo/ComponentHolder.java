package contentinfo;

/**
 * Content that a keyboard commits, wrapped for the listener.
 */
public final class ComponentHolder {
    public final int kind;
    public final Object content;

    public ComponentHolder(int kind, Object content) {
        this.kind = kind;
        this.content = content;
    }
}
