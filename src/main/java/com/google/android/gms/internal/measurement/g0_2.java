/*
 * Writes and reads an optional parcelable in a parcel, placing an int presence flag ahead of the
 * payload.
 */
package com.google.android.gms.internal.measurement;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelables in binder calls: a flag (1 present, 0 null), then the value.
 */
public final class g0_2 {
    private g0_2() {
    }

    public static void c(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Flags 0 writes the default form, no special handling.
            value.writeToParcel(parcel, 0);
        }
    }

    public static Object a(Parcel parcel, Parcelable.Creator creator) {
        // Any nonzero flag counts as present; reads must follow writes in order.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
