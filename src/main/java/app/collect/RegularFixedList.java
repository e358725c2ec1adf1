/*
 * Read-only list view of the first count elements of an array, iterated by FixedListIterator.
 */
package app.collect;

import java.util.AbstractList;

/**
 * A list that cannot change, over an array.
 */
public class RegularFixedList extends AbstractList {
    public final Object[] items;
    public final int count;

    public RegularFixedList(Object[] items, int count) {
        this.items = items;
        this.count = count;
    }

    @Override
    public final Object get(int index) {
        // Checks against count, not the array length, so slots past count stay hidden even when
        // the array is longer.
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + count);
        }
        return items[index];
    }

    @Override
    public final int size() {
        return count;
    }

    @Override
    public final FixedListIterator listIterator(int index) {
        return new FixedListIterator(this, index);
    }
}
