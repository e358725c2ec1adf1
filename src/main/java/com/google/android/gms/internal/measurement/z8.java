package com.google.android.gms.internal.measurement;

/**
 * Loads the measurement flags; they have their defaults here, so there is nothing to load.
 */
public final class z8 {
    private z8() {
    }

    public static void a() {
    }
}
