package com.google.android.gms.internal.measurement;

import app.camera.sizes.ConfigStore;

/**
 * Turns parsed statements into values of the event-editing language.
 */
public final class x4_2 {
    private x4_2() {
    }

    public static n_2 o(h4_2 statement) {
        return statement.value == null ? n_2.a : statement.value;
    }

    /**
     * Requires a scope to evaluate in.
     */
    public static void v(ConfigStore scope) {
        if (scope == null) {
            throw new IllegalStateException("No scope to evaluate in");
        }
    }
}
