/*
 * Wraps the extras bundle of an Endpoint, fixed at construction. Its parcel CREATOR is a
 * MultiTypeCreator built with 10.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcelable;

import app.parcel.MultiTypeCreator;

/**
 * The extra values of an endpoint.
 */
public final class Extras {
    public static final Parcelable.Creator CREATOR = new MultiTypeCreator(10);

    public final Bundle extrasBundle;

    public Extras(Bundle extrasBundle) {
        this.extrasBundle = extrasBundle;
    }
}
