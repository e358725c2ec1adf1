package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/**
 * Gives the p8 switch group.
 */
public final class n8 {
    public static final Supplier<q8> k = p8::new;

    private n8() {
    }
}
