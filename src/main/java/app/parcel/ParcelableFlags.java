/*
 * Holds two int values and two boolean flags of a service's settings, with their version. All are
 * final and set once; CREATOR reads them through SwitchParcelCreator as type 29.
 */
package app.parcel;

import android.os.Parcelable;
import android.support.v4.media.SwitchParcelCreator;

/**
 * Two values and two flags of a service's settings, with their version.
 */
public final class ParcelableFlags {
    /**
     * Type 29 is this class's number in the shared SwitchParcelCreator.
     */
    public static final Parcelable.Creator CREATOR = new SwitchParcelCreator(29);

    public final int version;
    public final int firstValue;
    public final int secondValue;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public ParcelableFlags(int version, int firstValue, int secondValue, boolean firstFlag, boolean secondFlag) {
        this.version = version;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }
}
