/*
 * Iterates a list forward and backward with a cursor that sits between elements; remove, set and
 * add throw UnsupportedOperationException.
 */
package app.collect;

import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Walks a list that cannot change; the changing operations throw.
 */
public class FixedListIterator implements ListIterator {
    private final List list;
    /**
     * This is the index of the element that next() returns, from 0 up to size.
     */
    private int position;

    public FixedListIterator(List list, int position) {
        this.list = list;
        this.position = position;
    }

    @Override
    public final boolean hasNext() {
        return position < list.size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Returns the element at the cursor and then moves past it; at 0 it returns item 0 and
        // leaves the cursor at 1.
        return list.get(position++);
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // Steps back first, so previous() right after next() returns that same element again.
        return list.get(--position);
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final int previousIndex() {
        return position - 1;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object o) {
        throw new UnsupportedOperationException();
    }
}
