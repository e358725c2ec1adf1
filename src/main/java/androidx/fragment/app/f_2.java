package androidx.fragment.app;

/**
 * Told when a fragment's animation has ended or was cancelled.
 */
public interface f_2 {
    void b();
}
