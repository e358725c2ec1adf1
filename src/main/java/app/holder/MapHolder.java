package app.holder;

import java.util.HashMap;
import java.util.Map;

/**
 * Named values of one kind; kind 21 holds the modules that the event-editing "require" gives.
 */
public final class MapHolder {
    public final int kind;
    public final Map map = new HashMap();

    public MapHolder(int kind) {
        this.kind = kind;
    }
}
