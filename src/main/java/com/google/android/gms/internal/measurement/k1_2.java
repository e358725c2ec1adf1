package com.google.android.gms.internal.measurement;

/**
 * A user-property call: kind 0 asks for the conditional user properties (the answer is empty),
 * kind 1 sets one (nothing is sent).
 */
public final class k1_2 implements Runnable {
    public final i1_2 client;
    public final String first;
    public final String second;
    public final Object value;
    public final int kind;

    public k1_2(i1_2 client, String first, String second, Object value, int kind) {
        this.client = client;
        this.first = first;
        this.second = second;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            ((t0_2) value).c(null);
        }
    }
}
