package permissions;

import android.app.AppOpsManager;
import android.content.Context;

/**
 * App-op lookups for permission checks.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /**
     * The app op behind a permission, or null when it has none.
     */
    public static String permissionToOp(String permission) {
        return AppOpsManager.permissionToOp(permission);
    }

    public static <T> T getSystemServiceCompat(Context context, Class<T> serviceClass) {
        return context.getSystemService(serviceClass);
    }

    /**
     * Notes op for packageName as a proxy; without an AppOpsManager the op counts as ignored.
     */
    public static int checkOpNoThrow(AppOpsManager appOpsManager, String op, String packageName) {
        if (appOpsManager == null) {
            return AppOpsManager.MODE_IGNORED;
        }
        return appOpsManager.noteProxyOpNoThrow(op, packageName);
    }
}
