package com.google.android.gms.internal.measurement;

/**
 * Asks for the user properties; without a measurement service the answer is empty.
 */
public final class p1_2 implements Runnable {
    public final i1_2 client;
    public final String name;
    public final String prefix;
    public final boolean includeInternal;
    public final t0_2 receiver;

    public p1_2(i1_2 client, String name, String prefix, boolean includeInternal, t0_2 receiver) {
        this.client = client;
        this.name = name;
        this.prefix = prefix;
        this.includeInternal = includeInternal;
        this.receiver = receiver;
    }

    @Override
    public final void run() {
        receiver.c(null);
    }
}
