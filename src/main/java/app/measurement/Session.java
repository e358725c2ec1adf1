/*
 * Holds one measurement session as final fields: device id, raw body and metric, origin time and
 * endpoint, whether relaying is allowed, a message, and the destination and relay times with their
 * endpoints.
 */
package app.measurement;

import android.os.Parcelable;

import app.parcel.MultiTypeCreator;
import measurement.Metric;

/**
 * A measurement session: device, body, metric and the origin, destination and relay it passed.
 */
public final class Session {
    /**
     * Shares the MultiTypeCreator class with Endpoint, Extras and Payload, each told apart by its
     * number; this one passes 8.
     */
    public static final Parcelable.Creator CREATOR = new MultiTypeCreator(8);

    public final String deviceId;
    public final String rawBody;
    public final Metric metric;
    public final long originTimestamp;
    public final boolean allowRelay;
    public final String message;
    public final Endpoint originInfo;
    public final long destinationTimestamp;
    public final Endpoint destinationInfo;
    public final long relayTimestamp;
    public final Endpoint relayInfo;

    /**
     * Each argument is stored as given, with no checks. Each of origin, destination and relay
     * pairs a long timestamp with an Endpoint, and a null endpoint stays null.
     */
    public Session(String deviceId, String rawBody, Metric metric, long originTimestamp, boolean allowRelay, String message, Endpoint originInfo, long destinationTimestamp, Endpoint destinationInfo, long relayTimestamp, Endpoint relayInfo) {
        this.deviceId = deviceId;
        this.rawBody = rawBody;
        this.metric = metric;
        this.originTimestamp = originTimestamp;
        this.allowRelay = allowRelay;
        this.message = message;
        this.originInfo = originInfo;
        this.destinationTimestamp = destinationTimestamp;
        this.destinationInfo = destinationInfo;
        this.relayTimestamp = relayTimestamp;
        this.relayInfo = relayInfo;
    }
}
