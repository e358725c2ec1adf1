package core;

import java.util.HashMap;
import java.util.Map;

/**
 * The loaded event-editing runtimes, by app.
 */
public final class RuntimeCache {
    public final Map<String, Object> runtimes = new HashMap<>();

    public final synchronized Object lookup(String appId) {
        return runtimes.get(appId);
    }
}
