package app.observer;

/**
 * Watches a value for changes.
 */
public interface Observer {
}
