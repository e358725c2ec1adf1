/*
 * Holds a binding to an authentication endpoint: its name, a binder, and two flags set once by the
 * constructor. CREATOR reads it through MultiTypeCreator as type 7.
 */
package app.model.core;

import android.os.IBinder;
import android.os.Parcelable;

import app.parcel.MultiTypeCreator;

/**
 * A binding to an authentication endpoint.
 */
public final class AuthBinding {
    /**
     * Type 7 is this class's number in the shared MultiTypeCreator.
     */
    public static final Parcelable.Creator CREATOR = new MultiTypeCreator(7);

    public final String endpoint;
    public final IBinder data;
    public final boolean enabled;
    public final boolean verified;

    public AuthBinding(String endpoint, IBinder data, boolean enabled, boolean verified) {
        this.endpoint = endpoint;
        this.data = data;
        this.enabled = enabled;
        this.verified = verified;
    }
}
