/*
 * Holds one result of a list as nine final values: a status, three int flags, two longs, two
 * strings, and an optional int. ParcelableResultList gathers these results under a status, and
 * CREATOR reads each one through SwitchParcelCreator as type 26.
 */
package app.parcel;

import android.os.Parcelable;
import android.support.v4.media.SwitchParcelCreator;

/**
 * One result of a list: its status, flags, two times, a selector and an extra value.
 */
public final class ParcelableScopeList {
    /**
     * Type 26 is this class's number in the shared SwitchParcelCreator.
     */
    public static final Parcelable.Creator CREATOR = new SwitchParcelCreator(26);

    public final int status;
    public final int flagSet;
    public final int flagSelector;
    public final long firstLong;
    public final long secondLong;
    public final String selector;
    public final String extra;
    public final int flagExtra;
    public final int optionalValue;

    /**
     * The constructor stores each argument as given; it checks nothing and does not replace null
     * strings.
     */
    public ParcelableScopeList(int status, int flagSet, int flagSelector, long firstLong, long secondLong, String selector,
                               String extra, int flagExtra, int optionalValue) {
        this.status = status;
        this.flagSet = flagSet;
        this.flagSelector = flagSelector;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.selector = selector;
        this.extra = extra;
        this.flagExtra = flagExtra;
        this.optionalValue = optionalValue;
    }
}
