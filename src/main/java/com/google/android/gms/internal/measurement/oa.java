package com.google.android.gms.internal.measurement;

/**
 * The "require" function of the event-editing language: gives the modules registered in holder.
 */
public final class oa implements n_2 {
    public final Object holder;

    public oa(Object holder) {
        this.holder = holder;
    }
}
