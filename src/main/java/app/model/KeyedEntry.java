package app.model;

/**
 * An entry with a key.
 */
public class KeyedEntry {
    public final Long key;

    public KeyedEntry(Long key) {
        this.key = key;
    }
}
