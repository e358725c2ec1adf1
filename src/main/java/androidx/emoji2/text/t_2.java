package androidx.emoji2.text;

/**
 * Told when the content it watches changed.
 */
public interface t_2 {
    void c();
}
