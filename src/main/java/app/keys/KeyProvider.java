package app.keys;

/**
 * Gives the key of an entry.
 */
public interface KeyProvider {
    Long getKey(Object entry);
}
