/*
 * Describes one connection to a service: its key, binder, a ConnectionInfo outcome, and two flags,
 * all final. CREATOR reads it through the support library's SwitchParcelCreator as type 28.
 */
package app.parcel;

import android.os.IBinder;
import android.os.Parcelable;
import android.support.v4.media.SwitchParcelCreator;

import app.model.core.ConnectionInfo;

/**
 * A connection to a service: its id, binder, outcome and two flags.
 */
public final class ParcelableConnectionInfo {
    /**
     * SwitchParcelCreator is shared by several classes, and each one passes its own number; 28
     * belongs to this class.
     */
    public static final Parcelable.Creator CREATOR = new SwitchParcelCreator(28);

    public final int key;
    public final IBinder binder;
    public final ConnectionInfo connectionInfo;
    public final boolean flagReplace;
    public final boolean isPlaying;

    public ParcelableConnectionInfo(int key, IBinder binder, ConnectionInfo connectionInfo, boolean flagReplace, boolean isPlaying) {
        this.key = key;
        this.binder = binder;
        this.connectionInfo = connectionInfo;
        this.flagReplace = flagReplace;
        this.isPlaying = isPlaying;
    }
}
