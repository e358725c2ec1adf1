package coroutines.context;

/**
 * One element of a context; it is a context holding only itself, found by its key.
 */
public interface ConnectRequest extends PreviewPopup {
    EventStore getKey();
}
