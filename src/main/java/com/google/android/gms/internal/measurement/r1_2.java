package com.google.android.gms.internal.measurement;

/**
 * Asks how many user properties an origin may set; without a measurement service the answer is
 * empty.
 */
public final class r1_2 implements Runnable {
    public final i1_2 client;
    public final String origin;
    public final t0_2 receiver;

    public r1_2(i1_2 client, String origin, t0_2 receiver) {
        this.client = client;
        this.origin = origin;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        receiver.c(null);
    }
}
