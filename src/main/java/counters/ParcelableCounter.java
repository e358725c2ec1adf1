/*
 * Saves one int count as part of a view's saved state. writeToParcel writes the superclass state
 * first and the count after it, so the count must be read in that order.
 */
package counters;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.SwitchParcelCreator;
import android.view.AbsSavedState;

/**
 * The saved state of a view with one count.
 */
public final class ParcelableCounter extends AbsSavedState {
    public static final Parcelable.Creator CREATOR = new SwitchParcelCreator(13);

    public int count;

    public ParcelableCounter(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(count);
    }
}
