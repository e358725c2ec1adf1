package app.ints;

import java.util.Arrays;

/**
 * A growable list of ints; size is the count of values held.
 */
public final class IntList {
    public int[] storage;
    public int size;

    public IntList(int capacity) {
        this.storage = new int[capacity];
    }

    public static IntList create() {
        return new IntList(128);
    }

    public void add(int value) {
        grow(this.size + 1);
        this.storage[this.size++] = value;
    }

    public int get(int index) {
        return this.storage[index];
    }

    public void set(int index, int value) {
        this.storage[index] = value;
    }

    /**
     * Sets [from, to) to value, growing the list to `to` when it is shorter.
     */
    public void fill(int from, int to, int value) {
        grow(to);
        Arrays.fill(this.storage, from, to, value);
        this.size = Math.max(this.size, to);
    }

    public int[] toArray() {
        return Arrays.copyOf(this.storage, this.size);
    }

    private void grow(int needed) {
        if (needed > this.storage.length) {
            this.storage = Arrays.copyOf(this.storage, Math.max(needed, this.storage.length * 2));
        }
    }
}
