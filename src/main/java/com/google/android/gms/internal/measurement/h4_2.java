package com.google.android.gms.internal.measurement;

/**
 * A parsed statement of an event-editing program.
 */
public final class h4_2 {
    public final n_2 value;

    public h4_2(n_2 value) {
        this.value = value;
    }
}
