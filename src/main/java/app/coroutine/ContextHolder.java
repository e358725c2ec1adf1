/*
 * Static CacheEntry holders: a mutable shared slot and an EMPTY entry built with all three
 * arguments null.
 */
package app.coroutine;

import cache.CacheEntry;

public abstract class ContextHolder {
    public static CacheEntry cached;
    public static final CacheEntry EMPTY = new CacheEntry(null, null, null);
}
