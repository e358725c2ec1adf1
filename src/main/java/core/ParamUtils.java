/*
 * normalizeValue reduces values to String, Long or Double: Integer, Short and Byte widen to long,
 * Float widens to double, and Boolean becomes 1 or 0. Anything else, null included, gives null.
 * putValue then stores a value under the matching Bundle type.
 */
package core;

import android.os.Bundle;

/**
 * Event parameter values: strings, numbers and booleans are kept, anything else is dropped.
 */
public final class ParamUtils {
    public final Object normalizeValue(Object value, String name) {
        if (value instanceof String || value instanceof Long || value instanceof Double) {
            return value;
        }
        // For example, Integer 7 becomes 7L, and Boolean true becomes 1L further down.
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1L : 0L;
        }
        return null;
    }

    public final void putValue(Bundle bundle, String name, Object value) {
        if (value instanceof Long) {
            bundle.putLong(name, (Long) value);
        } else if (value instanceof Double) {
            bundle.putDouble(name, (Double) value);
        } else {
            // Any value that is not a Long or Double, null included, is stored as its string form,
            // so null becomes "null".
            bundle.putString(name, String.valueOf(value));
        }
    }
}
