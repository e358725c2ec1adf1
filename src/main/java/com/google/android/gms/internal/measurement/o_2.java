package com.google.android.gms.internal.measurement;

/**
 * An expression whose value is evaluated when it is used.
 */
public final class o_2 implements n_2 {
    public final n_2 expression;

    public o_2(n_2 expression) {
        this.expression = expression;
    }
}
