package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A flag that a content change sets.
 */
public final class n4_2 {
    public final AtomicBoolean a = new AtomicBoolean();
}
