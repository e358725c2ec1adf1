package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.SwitchParcelCreator;

import writer.ParcelWriter;

/**
 * Stand-in for the service library's OAuth scope (not served here): a scope URI with its version.
 */
public final class Scope implements Parcelable {
    public static final Parcelable.Creator CREATOR = new SwitchParcelCreator(23);

    private final int version;
    private final String scopeUri;

    public Scope(int version, String scopeUri) {
        this.version = version;
        this.scopeUri = scopeUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(version);
        ParcelWriter.writeString(parcel, 2, scopeUri);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
