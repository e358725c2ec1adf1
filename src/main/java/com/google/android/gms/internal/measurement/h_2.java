package com.google.android.gms.internal.measurement;

/**
 * Ends a block early with value.
 */
public final class h_2 implements n_2 {
    public final n_2 value;

    public h_2(n_2 value) {
        this.value = value;
    }
}
