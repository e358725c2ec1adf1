package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * A settings call: kind 0 sets the default event parameters, kind 1 turns collection on or off.
 */
public final class j1_2 implements Runnable {
    public final i1_2 client;
    public final Object value;
    public final int kind;

    public j1_2(i1_2 client, Object value, int kind) {
        this.client = client;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            client.defaultEventParameters = (Bundle) value;
        } else {
            client.collectionEnabled = (Boolean) value;
        }
    }
}
