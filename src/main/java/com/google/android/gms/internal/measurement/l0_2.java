package com.google.android.gms.internal.measurement;

import android.os.IBinder;

import binder.BaseProxy;

/**
 * The install referrer service on its binder.
 */
public final class l0_2 extends BaseProxy implements j0_2 {
    public l0_2(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }
}
