/*
 * Holds the flags and counts of a service answer as final values set by the constructor. CREATOR
 * reads it through MultiTypeCreator as type 1, and BatchResult keeps one in its result field.
 */
package app.parcel;

import android.os.Parcelable;

/**
 * Flags and counts of a service answer.
 */
public final class BundleResult {
    /**
     * Type 1 is this class's number in the shared MultiTypeCreator.
     */
    public static final Parcelable.Creator CREATOR = new MultiTypeCreator(1);

    public final ParcelableFlags item2;
    public final boolean flag1;
    public final boolean flag2;
    public final int[] intArray1;
    public final int itemCount1;
    public final int[] intArray2;

    public BundleResult(ParcelableFlags item2, boolean flag1, boolean flag2, int[] intArray1, int itemCount1, int[] intArray2) {
        this.item2 = item2;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.intArray1 = intArray1;
        this.itemCount1 = itemCount1;
        this.intArray2 = intArray2;
    }
}
