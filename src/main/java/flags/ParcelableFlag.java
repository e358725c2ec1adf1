/*
 * Saved state of a view that carries one boolean on top of its parent's state.
 */
package flags;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.SwitchParcelCreator;
import android.view.AbsSavedState;

/**
 * The saved state of a view with one flag.
 */
public final class ParcelableFlag extends AbsSavedState {
    public static final Parcelable.Creator CREATOR = new SwitchParcelCreator(12);

    public boolean value;

    public ParcelableFlag(Parcel parcel) {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent state goes first, then the flag as one byte, 1 or 0.
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (value ? 1 : 0));
    }
}
