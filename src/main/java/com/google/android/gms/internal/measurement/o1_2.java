package com.google.android.gms.internal.measurement;

/**
 * Asks for one value (kind 0 screen name, 1 app instance id, 2 screen class, 3 event id, 4 app
 * id); without a measurement service there is none, so the answer is empty.
 */
public final class o1_2 implements Runnable {
    public final i1_2 client;
    public final t0_2 receiver;
    public final int kind;

    public o1_2(i1_2 client, t0_2 receiver, int kind) {
        this.client = client;
        this.receiver = receiver;
        this.kind = kind;
    }

    @Override
    public final void run() {
        receiver.c(null);
    }
}
