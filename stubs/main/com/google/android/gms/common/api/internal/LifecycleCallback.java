package com.google.android.gms.common.api.internal;

import android.os.Bundle;

/**
 * Stand-in for the service library's lifecycle callback (not served here): told the lifecycle of
 * the activity that hosts it; each step does nothing unless a subclass overrides it.
 */
public class LifecycleCallback {
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }
}
