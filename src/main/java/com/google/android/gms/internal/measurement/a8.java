package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/**
 * Gives the c8 switch group.
 */
public final class a8 {
    public static final Supplier<z7> k = c8::new;

    private a8() {
    }
}
