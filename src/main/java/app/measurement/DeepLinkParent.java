package app.measurement;

import app.components.ComponentHolder;

/**
 * Owner of a deferred deep-link request.
 */
public final class DeepLinkParent {
    public final ComponentHolder holder;

    public DeepLinkParent(ComponentHolder holder) {
        this.holder = holder;
    }
}
