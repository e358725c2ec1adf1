/*
 * Rejects null or empty strings with IllegalArgumentException, and otherwise returns the value so
 * the check can wrap an argument inline.
 */
package app.common;

import android.text.TextUtils;

/**
 * Argument checks.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
