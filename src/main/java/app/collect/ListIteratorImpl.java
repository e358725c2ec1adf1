package app.collect;

/**
 * The iterator of the empty fixed list.
 */
public final class ListIteratorImpl extends FixedListIterator {
    public ListIteratorImpl() {
        super(new RegularFixedList(new Object[0], 0), 0);
    }
}
