package com.google.android.gms.internal.measurement;

/**
 * Builds a j3_2: k is the one being built.
 */
public final class i3_2 {
    public final j3_2 k = new j3_2();

    /**
     * Readies k for changes.
     */
    public final void d() {
    }

    public final void f(m3_2 param) {
        k.params.add(param);
    }

    public final j3_2 b() {
        return k;
    }
}
