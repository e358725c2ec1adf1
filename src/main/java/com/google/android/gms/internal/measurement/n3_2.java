package com.google.android.gms.internal.measurement;

/**
 * Makes stored event parameters.
 */
public final class n3_2 {
    private n3_2() {
    }

    public static m3_2 F() {
        return new m3_2();
    }
}
