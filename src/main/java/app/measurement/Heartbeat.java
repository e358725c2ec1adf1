package app.measurement;

/**
 * A trigger to register: its id, time and URI.
 */
public final class Heartbeat {
    public final int id;
    public final long timestamp;
    public final String uri;

    public Heartbeat(int id, long timestamp, String uri) {
        this.id = id;
        this.timestamp = timestamp;
        this.uri = uri;
    }
}
