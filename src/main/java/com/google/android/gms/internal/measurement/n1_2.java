package com.google.android.gms.internal.measurement;

/**
 * Begins (kind 0) or ends (kind 1) an exposure; nothing is recorded or sent.
 */
public final class n1_2 implements Runnable {
    public final i1_2 client;
    public final String name;
    public final int kind;

    public n1_2(i1_2 client, String name, int kind) {
        this.client = client;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public final void run() {
    }
}
