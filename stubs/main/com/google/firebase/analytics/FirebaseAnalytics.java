package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.j1_2;

/**
 * Stand-in for the analytics library (not served here): a plain stand-in that keeps its settings
 * on the device and sends nothing anywhere. a is its measurement client.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final i1_2 a = new i1_2();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        a.b(new j1_2(a, enabled, 1));
    }
}
