package app.values;

/**
 * Provides an object.
 */
public interface ValueProvider {
    Object get();
}
