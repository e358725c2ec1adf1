package androidx.fragment.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.SwitchParcelCreator;

/**
 * The saved state of a fragment, kept as a bundle.
 */
public final class p0_2 {
    public static final Parcelable.Creator<p0_2> CREATOR = new SwitchParcelCreator(17);

    public final Bundle state;

    public p0_2(Parcel parcel) {
        state = parcel.readBundle(p0_2.class.getClassLoader());
    }
}
