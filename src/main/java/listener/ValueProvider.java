package listener;

/**
 * Provides a value once it is available; it is itself the event that announces it.
 */
public interface ValueProvider extends Event {
    Object get();
}
