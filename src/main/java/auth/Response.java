/*
 * Carries a sign-in answer: an int session id, a connection outcome, and a parcelable connection
 * object, all fixed once built.
 */
package auth;

import android.os.Parcelable;

import app.model.core.ConnectionInfo;
import app.parcel.MultiTypeCreator;
import app.parcel.ParcelableConnectionInfo;

/**
 * The answer to a sign-in request: its session, connection outcome and service connection.
 */
public final class Response {
    public static final Parcelable.Creator CREATOR = new MultiTypeCreator(18);

    public final int sessionId;
    public final ConnectionInfo connectionInfo;
    public final ParcelableConnectionInfo parcelConnectionInfo;

    /**
     * The constructor stores all three unchecked, so either object may be null; callers reading
     * them should test before use.
     */
    public Response(int sessionId, ConnectionInfo connectionInfo, ParcelableConnectionInfo parcelConnectionInfo) {
        this.sessionId = sessionId;
        this.connectionInfo = connectionInfo;
        this.parcelConnectionInfo = parcelConnectionInfo;
    }
}
