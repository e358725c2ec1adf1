/*
 * Holds one account session as four final values set once by the constructor; CREATOR hands parcel
 * reading to the shared MultiTypeCreator as type 6.
 */
package app.model.core;

import android.os.Parcelable;

import app.parcel.MultiTypeCreator;

/**
 * A session of an account: its id, mode and token.
 */
public final class AccountSession {
    /**
     * Each class that shares MultiTypeCreator passes its own type number, and 6 belongs to this
     * class.
     */
    public static final Parcelable.Creator CREATOR = new MultiTypeCreator(6);

    public final int sessionId;
    public final int mode;
    public final String token;
    public final boolean flag;

    public AccountSession(int sessionId, int mode, String token, boolean flag) {
        this.sessionId = sessionId;
        this.mode = mode;
        this.token = token;
        this.flag = flag;
    }
}
