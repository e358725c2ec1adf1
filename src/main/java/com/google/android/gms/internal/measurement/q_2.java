package com.google.android.gms.internal.measurement;

/**
 * A reference to a name, resolved in the scope it is evaluated in.
 */
public final class q_2 implements n_2 {
    public final String name;

    public q_2(String name) {
        this.name = name;
    }
}
