package app.measurement;

import java.util.ArrayDeque;

/**
 * Registers measurement trigger URIs one after another (a plain stand-in: registering only
 * records the trigger on the device).
 */
public final class TriggerManager {
    public final SessionTracker prefs;
    public final ArrayDeque<Heartbeat> pending = new ArrayDeque<>();
    public boolean registering;
    public int status;
    private boolean initialized;

    public TriggerManager(SessionTracker prefs) {
        this.prefs = prefs;
    }

    public final void ensureInitialized() {
        initialized = true;
    }

    public final FlagEvaluator getConfig() {
        return prefs.getConfig();
    }

    public final SessionTracker getPrefs() {
        return prefs;
    }

    public final Logger getLogger() {
        return prefs.getLogger();
    }

    /**
     * Takes the next pending trigger and records it.
     */
    public final void registerNextTrigger() {
        if (registering) {
            return;
        }
        Heartbeat next = pending.poll();
        if (next != null) {
            android.util.SparseArray<Long> ids = prefs.getTriggerIds();
            ids.put(next.id, next.timestamp);
            prefs.setTriggerIds(ids);
        }
    }
}
