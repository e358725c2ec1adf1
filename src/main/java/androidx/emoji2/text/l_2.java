package androidx.emoji2.text;

/**
 * The lock of emoji processing.
 */
public final class l_2 {
    public static final Object i = new Object();

    private l_2() {
    }
}
