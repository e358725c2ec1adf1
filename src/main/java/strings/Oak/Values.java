/*
 * The Android send intent action, used to share content.
 */
package strings.Oak;

public final class Values {
    public static String intentAction = "android.intent.action.SEND";
}
