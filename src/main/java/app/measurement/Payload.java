/*
 * Wraps the payload bundle of a measurement event, fixed at construction. Its parcel CREATOR is a
 * MultiTypeCreator built with 9.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcelable;

import app.parcel.MultiTypeCreator;

/**
 * The payload bundle of a measurement event.
 */
public final class Payload {
    public static final Parcelable.Creator CREATOR = new MultiTypeCreator(9);

    public final Bundle payloadBundle;

    public Payload(Bundle payloadBundle) {
        this.payloadBundle = payloadBundle;
    }
}
