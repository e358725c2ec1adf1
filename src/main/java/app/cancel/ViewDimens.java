package app.cancel;

/**
 * Told when a running animation is cancelled.
 */
public interface ViewDimens {
    void cancelAnimation();
}
