package app.collect;

/**
 * Makes fixed lists.
 */
public final class FixedList {
    public static final ListIteratorImpl SHARED_ITERATOR = new ListIteratorImpl();

    private FixedList() {
    }

    /**
     * The first count items of array, which the list keeps without copying.
     */
    public static RegularFixedList fromArray(int count, Object[] array) {
        return new RegularFixedList(array, count);
    }
}
