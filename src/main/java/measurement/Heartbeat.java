package measurement;

import android.os.Parcelable;

import app.parcel.MultiTypeCreator;

/**
 * A heartbeat of the measurement service: its interval, last ping and status.
 */
public final class Heartbeat {
    public static final Parcelable.Creator CREATOR = new MultiTypeCreator(12);

    public final int intervalSeconds;
    public final long lastPingTimestamp;
    public final String status;

    public Heartbeat(int intervalSeconds, long lastPingTimestamp, String status) {
        this.intervalSeconds = intervalSeconds;
        this.lastPingTimestamp = lastPingTimestamp;
        this.status = status;
    }
}
