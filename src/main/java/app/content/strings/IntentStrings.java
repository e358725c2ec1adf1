package app.content.strings;

/**
 * Intent actions of measurement.
 */
public class IntentStrings {
    public static String broadcastAction = "android.google.analytics.action.DEEPLINK_ACTION";
}
