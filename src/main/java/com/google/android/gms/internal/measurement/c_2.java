/*
 * Compares events by name, time and parameters, so two events built from equal parts count as the
 * same key or set member.
 */
package com.google.android.gms.internal.measurement;

import java.util.Map;
import java.util.Objects;

/**
 * An event as the event-editing runtime sees it: name a, time and parameters.
 */
public final class c_2 {
    public final String a;
    public final long timestamp;
    public final Map params;

    public c_2(String a, long timestamp, Map params) {
        this.a = a;
        this.timestamp = timestamp;
        this.params = params;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof c_2)) {
            return false;
        }
        c_2 other = (c_2) o;
        // Name and params compare by content, time exactly; params may be null on both sides.
        return a.equals(other.a) && timestamp == other.timestamp && Objects.equals(params, other.params);
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields equals reads, keeping equal events in one bucket.
        return Objects.hash(a, timestamp, params);
    }
}
