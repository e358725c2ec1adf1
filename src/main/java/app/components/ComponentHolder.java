package app.components;

/**
 * Holds the client a component works for.
 */
public final class ComponentHolder {
    public final Object client;

    public ComponentHolder(Object client) {
        this.client = client;
    }
}
