package items;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.SwitchParcelCreator;
import android.view.AbsSavedState;

/**
 * The saved state of a view that keeps nothing beyond its parent's state.
 */
public final class ParcelableItem extends AbsSavedState {
    public static final Parcelable.Creator CREATOR = new SwitchParcelCreator(9);

    public ParcelableItem(Parcel parcel) {
        super(parcel);
    }
}
