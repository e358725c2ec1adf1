package app.ui.compat;

/**
 * Something that frees what it holds once it is no longer needed.
 */
public interface Releasable {
    void release();
}
