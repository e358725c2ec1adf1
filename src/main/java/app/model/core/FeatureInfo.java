/*
 * Describes one feature as a name plus a version, which is either an item id or a timestamp. It
 * writes itself to a parcel as fields 1 to 3 inside an object header, the layout that
 * MultiTypeCreator type 4 reads back through CREATOR.
 */
package app.model.core;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.MultiTypeCreator;

import writer.ParcelWriter;

/**
 * A feature a service offers: its name and version.
 */
public final class FeatureInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR = new MultiTypeCreator(4);

    public final int itemId;
    public final long timestamp;
    public final String manufacturer;

    public FeatureInfo(int itemId, long timestamp, String manufacturer) {
        this.itemId = itemId;
        this.timestamp = timestamp;
        this.manufacturer = manufacturer;
    }

    @Override
    public final String toString() {
        // A timestamp of -1 means there is no timestamp, so the item id stands as the version.
        // With manufacturer "x", itemId 3 and timestamp -1 this gives "x v3"; with timestamp 12 it
        // gives "x v12".
        return manufacturer + " v" + (timestamp == -1L ? itemId : timestamp);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The form MultiTypeCreator type 4 reads.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned position must be passed to finishObjectHeader once every field is written.
        int header = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, manufacturer);
        // Field 2 is given a 4-byte size header because an int follows it.
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(itemId);
        // Field 3 is given an 8-byte size header because a long follows it.
        ParcelWriter.writeHeader(parcel, 3, 8);
        parcel.writeLong(timestamp);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
