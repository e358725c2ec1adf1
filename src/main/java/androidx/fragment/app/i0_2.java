package androidx.fragment.app;

import android.os.Parcelable;
import android.support.v4.media.SwitchParcelCreator;

/**
 * A saved back-stack name j with its index k.
 */
public final class i0_2 {
    public static final Parcelable.Creator<i0_2> CREATOR = new SwitchParcelCreator(15);

    public String j;
    public int k;
}
