package com.google.android.gms.internal.measurement;

/**
 * A stored configuration of an app; r is the size of its event-editing program.
 */
public final class q2_2 {
    public final int programSize;

    public q2_2(int programSize) {
        this.programSize = programSize;
    }

    public final int r() {
        return programSize;
    }
}
