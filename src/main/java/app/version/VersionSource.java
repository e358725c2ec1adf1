package app.version;

import android.content.Context;

/**
 * The versions of a dynamic module: the one in the app and the one the device offers.
 */
public interface VersionSource {
    int installedVersion(Context context, String moduleId);

    int remoteVersion(Context context, String moduleId, boolean forceStaging);
}
