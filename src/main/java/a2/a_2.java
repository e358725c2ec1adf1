package a2;

import android.text.TextUtils;
import android.util.Log;

/**
 * Argument checks and logging of the measurement library.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * Throws when value is null or empty.
     */
    public static String d(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }

    /**
     * Throws when value is null.
     */
    public static Object h(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }

    public static void l(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
