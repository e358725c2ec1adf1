/*
 * Combines a Resources and a possibly null theme into one value key for hash maps.
 */
package res;

import android.content.res.Resources;

import java.util.Objects;

/**
 * Resources with a theme, as a cache key.
 */
public final class ResourcesKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public ResourcesKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof ResourcesKey)) {
            return false;
        }
        ResourcesKey other = (ResourcesKey) o;
        // resources must not be null, since equals is called on it; theme may be null on both
        // sides.
        return resources.equals(other.resources) && Objects.equals(theme, other.theme);
    }

    @Override
    public final int hashCode() {
        // Built from the same two fields that equals compares, so equal keys hash alike.
        return Objects.hash(resources, theme);
    }
}
