package androidx.emoji2.text;

/**
 * The upload job of measurement; a holds its callbacks.
 */
public final class o_2 {
    public final Object a;

    public o_2(Object a) {
        this.a = a;
    }
}
