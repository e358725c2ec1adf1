package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

/**
 * A cached value source: on a content change the cache h is dropped under lock g, e runs, and the
 * listeners i are told.
 */
public final class s4_2 {
    public final Object g = new Object();
    public volatile Object h;
    public final Runnable e;
    public final List i = new ArrayList();

    public s4_2(Runnable e) {
        this.e = e;
    }
}
