/*
 * Static helpers that concatenate strings, wrap text in a StringBuilder and scale a ratio to a
 * rounded int.
 */
package androidx.activity;

/**
 * String building helpers.
 */
public final class e_2 {

    private e_2() {
    }

    public static String o(String first, String second) {
        return first + second;
    }

    public static String q(String first, int value, String second) {
        return first + value + second;
    }

    public static StringBuilder t(String start) {
        return new StringBuilder(start);
    }

    /**
     * Appends to the caller's builder, so it changes in place before the full text is returned.
     */
    public static String r(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /**
     * Requires value to be non-null.
     */
    public static void y(Object value) {
        java.util.Objects.requireNonNull(value);
    }

    public static String p(String first, String second, String third) {
        return first + second + third;
    }

    /** value / total * scale rounded, e.g. 50, 200 and 100 give 25 (a percentage). */
    public static int h(float value, float total, float scale) {
        // Float division, so total 0 gives infinity or NaN, which Math.round turns into an int
        // extreme or 0.
        return Math.round(value / total * scale);
    }
}
