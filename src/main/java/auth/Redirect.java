/*
 * Holds a sign-in redirect: a version number, a return code and the intent to launch, all fixed at
 * construction.
 */
package auth;

import android.content.Intent;
import android.os.Parcelable;

import app.parcel.MultiTypeCreator;

/**
 * A redirect of a sign-in: its version, code and intent.
 */
public final class Redirect {
    public static final Parcelable.Creator CREATOR = new MultiTypeCreator(15);

    public final int redirectVersion;
    public final int returnCode;
    public final Intent redirectIntent;

    /**
     * Stores the arguments unchecked, so the intent may be null.
     */
    public Redirect(int redirectVersion, int returnCode, Intent redirectIntent) {
        this.redirectVersion = redirectVersion;
        this.returnCode = returnCode;
        this.redirectIntent = redirectIntent;
    }
}
