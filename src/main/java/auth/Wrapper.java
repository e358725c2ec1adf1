/*
 * Pairs a wrapped sign-in request with an int id; both fields are final and set once.
 */
package auth;

import android.os.Parcelable;

import app.parcel.MultiTypeCreator;
import app.parcel.WrappedRequest;

/**
 * A wrapped sign-in request with its id.
 */
public final class Wrapper {
    public static final Parcelable.Creator CREATOR = new MultiTypeCreator(17);

    public final int wrapperId;
    public final WrappedRequest wrappedRequest;

    /**
     * The request is stored unchecked and may be null.
     */
    public Wrapper(int wrapperId, WrappedRequest wrappedRequest) {
        this.wrapperId = wrapperId;
        this.wrappedRequest = wrappedRequest;
    }
}
