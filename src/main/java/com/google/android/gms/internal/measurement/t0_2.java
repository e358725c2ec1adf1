package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Receives the answer of a measurement call: c sets it, d waits for it.
 */
public final class t0_2 {
    private final CountDownLatch latch = new CountDownLatch(1);
    private volatile Bundle answer;

    public final void c(Bundle bundle) {
        answer = bundle;
        latch.countDown();
    }

    /**
     * The answer, or null when none came within timeoutMillis.
     */
    public final Bundle d(long timeoutMillis) {
        try {
            latch.await(timeoutMillis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return answer;
    }

    /**
     * The value "r" of the answer, or null when there is none or it has another type.
     */
    public static Object g(Bundle bundle, Class type) {
        if (bundle == null) {
            return null;
        }
        Object value = bundle.get("r");
        return type.isInstance(value) ? value : null;
    }
}
