/*
 * Stores the client, origin, event name and parameter bundle when it is built, but run has an
 * empty body, so running it reads none of them.
 */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Logs an event; nothing is sent anywhere.
 */
public final class s1_2 implements Runnable {
    public final i1_2 client;
    public final String origin;
    public final String name;
    public final Bundle params;

    public s1_2(i1_2 client, String origin, String name, Bundle params) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public final void run() {
    }
}
