/*
 * Gets the app's default SharedPreferences for a context from the androidx PreferenceManager, with
 * no setup needed first.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/** Access to the app's default preferences file. */
public final class PreferenceUtils {
    /**
     * Private, so the class is only used through its static method.
     */
    private PreferenceUtils() {
    }

    public static SharedPreferences getDefaultPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
