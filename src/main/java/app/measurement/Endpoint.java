/*
 * Describes one endpoint of a measurement session: its URL, extras, auth token and timestamp, all
 * fixed at construction. Session keeps three of these, for origin, destination and relay.
 */
package app.measurement;

import android.os.Parcelable;

import app.parcel.MultiTypeCreator;

/**
 * An endpoint of a measurement session: its URL, extras, token and time.
 */
public final class Endpoint {
    /**
     * Built from the same MultiTypeCreator class as Extras, Payload and Session, each with its own
     * number; this one passes 11.
     */
    public static final Parcelable.Creator CREATOR = new MultiTypeCreator(11);

    public final String endpointUrl;
    public final Extras endpoint;
    public final String authToken;
    public final long endpointTimestamp;

    public Endpoint(String endpointUrl, Extras endpoint, String authToken, long endpointTimestamp) {
        this.endpointUrl = endpointUrl;
        this.endpoint = endpoint;
        this.authToken = authToken;
        this.endpointTimestamp = endpointTimestamp;
    }
}
