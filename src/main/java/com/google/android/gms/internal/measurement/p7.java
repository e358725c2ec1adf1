package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/**
 * Gives the r7 flag group.
 */
public final class p7 {
    public static final Supplier<s7> k = r7::new;

    private p7() {
    }
}
