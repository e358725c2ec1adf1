/*
 * Holds one immutable metric reading: an error code, status and timestamp, plus boxed long, float
 * and double values and two strings, each of which may be null.
 */
package measurement;

import android.os.Parcelable;

import app.parcel.MultiTypeCreator;

/**
 * A measured value with its status and time.
 */
public final class Metric {
    /**
     * Passes 14 to MultiTypeCreator, distinct from the other measurement records.
     */
    public static final Parcelable.Creator CREATOR = new MultiTypeCreator(14);

    public final int errorCode;
    public final String status;
    public final long timestamp;
    /**
     * Boxed Long, so an absent value is null rather than zero.
     */
    public final Long intValue;
    public final Float floatValue;
    public final String errorMessage2;
    public final String tag;
    public final Double doubleValue;

    public Metric(int errorCode, String status, long timestamp, Long intValue, Float floatValue, String errorMessage2, String tag, Double doubleValue) {
        this.errorCode = errorCode;
        this.status = status;
        this.timestamp = timestamp;
        this.intValue = intValue;
        this.floatValue = floatValue;
        this.errorMessage2 = errorMessage2;
        this.tag = tag;
        this.doubleValue = doubleValue;
    }
}
