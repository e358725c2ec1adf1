/*
 * Immutable record of one measurement event; params may be null.
 */
package core;

/**
 * A measurement event: its name, parameters, origin and time.
 */
public final class Event {
    public final String name;
    public final EventParams params;
    public final String origin;
    public final long timestamp;

    public Event(String name, EventParams params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public final String toString() {
        // Only params needs a null check: a null origin or name still prints, because string
        // concatenation turns it into "null".
        return "origin=" + origin + ",name=" + name + ",params=" + (params == null ? null : params.bundle);
    }
}
