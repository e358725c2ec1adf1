package collection;

import androidx.collection.ArrayMap;

/**
 * A small map of cached reflection lookups.
 */
public final class ValueMap extends ArrayMap {
}
