package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * The measurement client (a plain stand-in: it keeps its settings on the device and sends
 * nothing anywhere). b runs a call at once.
 */
public final class i1_2 {
    public long f;
    public Bundle defaultEventParameters;
    public Boolean collectionEnabled;

    public final void b(Runnable call) {
        call.run();
    }
}
