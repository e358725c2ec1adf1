package com.google.android.gms.internal.play_billing;

import android.util.Log;

/**
 * Logging of the billing library.
 */
public final class s_2 {
    private s_2() {
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }
}
