package app.measurement;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored measurement events (a plain stand-in: nothing is stored).
 */
public final class EventStore {
    public final List loadEvents(String appId) {
        return new ArrayList();
    }
}
