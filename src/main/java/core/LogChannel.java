/*
 * Joins message parts with spaces and writes them to the Android log under the tag "FA", at this
 * channel's fixed priority. The helper methods only reorder their arguments before calling log, so
 * each one writes a single line.
 */
package core;

import android.util.Log;

/**
 * One level of the measurement log; messages go to the device log only.
 */
public final class LogChannel {
    public final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public final void log(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            // A space goes before every part except the first; for example, ("a", 1, null) gives
            // "a 1 null". A leading empty string adds no space, so ("", "b") gives "b".
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(part);
        }
        Log.println(priority, "FA", text.toString());
    }

    public final void logValue(Object value, String message) {
        log(message, value);
    }

    public final void logMessage(String message) {
        log(message);
    }

    public final void logValidationFailure(String message, Object gclid, Object gbraid, Object deepLink) {
        log(message, gclid, gbraid, deepLink);
    }

    /**
     * The message is printed first, followed by first and then second.
     */
    public final void logFailure(Object first, Object second, Object message) {
        log(message, first, second);
    }
}
