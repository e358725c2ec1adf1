package records;

import android.os.Parcelable;
import android.support.v4.media.SwitchParcelCreator;

/**
 * Two values, a flag and an array of values.
 */
public final class ParcelableIntArray {
    public static final Parcelable.Creator CREATOR = new SwitchParcelCreator(19);

    public int firstValue;
    public int secondValue;
    public boolean flag;
    public int[] values;
}
