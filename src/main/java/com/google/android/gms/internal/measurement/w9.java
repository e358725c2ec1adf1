package com.google.android.gms.internal.measurement;

/**
 * Loads the event-editing flags; they have their defaults here, so there is nothing to load.
 */
public final class w9 {
    private w9() {
    }

    public static void a() {
    }
}
