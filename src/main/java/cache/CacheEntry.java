/*
 * Holds three unrelated values together; the references are final, the objects behind them need
 * not be.
 */
package cache;

/**
 * Three values cached together.
 */
public final class CacheEntry {
    public final Object first;
    public final Object second;
    public final Object third;

    public CacheEntry(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
