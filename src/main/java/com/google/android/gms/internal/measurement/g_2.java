/*
 * Wraps a boxed double as a language value.
 */
package com.google.android.gms.internal.measurement;

/**
 * A number of the event-editing language.
 */
public final class g_2 implements n_2 {
    public final Double value;

    public g_2(Double value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        // Prints "null" when value is null.
        return String.valueOf(value);
    }
}
