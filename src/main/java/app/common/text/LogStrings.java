package app.common.text;

/**
 * Log messages of measurement.
 */
public class LogStrings {
    public static String errorMessage = "Failed to persist Deferred Deep Link. exception";
}
