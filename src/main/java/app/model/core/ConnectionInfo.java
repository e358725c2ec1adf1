package app.model.core;

import android.app.PendingIntent;
import android.os.Parcelable;

import app.parcel.MultiTypeCreator;

/**
 * The outcome of a connection to a service: a code, a status, the intent that resolves a failure
 * and a message.
 */
public final class ConnectionInfo {
    public static final Parcelable.Creator CREATOR = new MultiTypeCreator(3);

    public final int version;
    public final int statusCode;
    public final PendingIntent resolution;
    public final String message;

    public ConnectionInfo(int version, int statusCode, PendingIntent resolution, String message) {
        this.version = version;
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }
}
