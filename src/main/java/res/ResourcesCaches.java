/*
 * Static caches for colour state lists: a lock object, a weak map from resources-and-theme keys to
 * entries by id, and a TypedValue for each thread.
 */
package res;

import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

/**
 * The colour-state-list cache, by resources and theme.
 */
public final class ResourcesCaches {
    public static final Object cacheLock = new Object();
    /**
     * An entry goes away once its ResourcesKey is no longer strongly reachable; lookups match keys
     * by ResourcesKey.equals.
     */
    public static final WeakHashMap<ResourcesKey, SparseArray<ColorCacheEntry>> colorCache = new WeakHashMap<>(0);
    /**
     * Starts out null on each thread until a value is set.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    private ResourcesCaches() {
    }
}
