package util;

/**
 * Small string and number helpers.
 */
public final class TextBuilder {

    private TextBuilder() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * value * scale rounded to the nearest int, e.g. 1.33 and 100 give 133.
     */
    public static int toScaledInt(float value, float scale) {
        return Math.round(value * scale);
    }

    /** A builder holding the text followed by the separator, e.g. ("1", "|") for "1|". */
    public static StringBuilder withSeparator(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }
}
