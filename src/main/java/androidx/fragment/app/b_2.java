package androidx.fragment.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.SwitchParcelCreator;

/**
 * The saved state of a back-stack entry, kept as a bundle.
 */
public final class b_2 {
    public static final Parcelable.Creator<b_2> CREATOR = new SwitchParcelCreator(14);

    public final Bundle state;

    public b_2(Parcel parcel) {
        state = parcel.readBundle(b_2.class.getClassLoader());
    }
}
