/*
 * A colour state list together with the configuration and theme hash it was resolved under.
 */
package res;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * A cached colour state list, valid for one configuration and theme.
 */
public final class ColorCacheEntry {
    public final ColorStateList colorStateList;
    public final Configuration configuration;
    public final int themeHash;

    public ColorCacheEntry(ColorStateList colorStateList, Configuration configuration, Resources.Theme theme) {
        this.colorStateList = colorStateList;
        this.configuration = configuration;
        // Only the theme's hash is kept, and a null theme counts as 0.
        this.themeHash = theme == null ? 0 : theme.hashCode();
    }
}
