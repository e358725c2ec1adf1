/*
 * Calls the themed Resources.getColorStateList, which was added in API 23.
 */
package res;

import android.content.res.ColorStateList;
import android.content.res.Resources;

/**
 * Resource calls of the platform.
 */
public final class ResourcesHelper {
    private ResourcesHelper() {
    }

    public static ColorStateList getColorStateList(Resources resources, int id, Resources.Theme theme) {
        return resources.getColorStateList(id, theme);
    }
}
