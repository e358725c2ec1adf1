package app.version;

import android.content.Context;

/**
 * Stand-in for the service library's dynamic module version lookup (not served here): neither the app nor this device carries any dynamic module,
 * so every version is 0.
 */
public final class VersionChecker {
    private VersionChecker() {
    }

    public static int installed(Context context, String moduleId) {
        return 0;
    }

    public static int remote(Context context, String moduleId, boolean forceStaging) {
        return 0;
    }
}
