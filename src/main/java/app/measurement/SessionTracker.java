/*
 * Keeps measurement state tied to shared preferences. It holds a BooleanPref for deferred
 * analytics collection, defaulting to false, plus a flag evaluator, a logger, and a map from
 * trigger id to timestamp.
 */
package app.measurement;

import android.content.SharedPreferences;
import android.util.SparseArray;

/**
 * The measurement state kept in shared preferences.
 */
public final class SessionTracker {
    public final SharedPreferences preferences;
    public final FlagEvaluator config = new FlagEvaluator();
    public final Logger logger = new Logger();
    public final BooleanPref sessionState;
    /**
     * TriggerManager fetches this map, puts the next trigger's id with its timestamp, and hands
     * the map back through setTriggerIds.
     */
    private SparseArray<Long> triggerIds = new SparseArray<>();

    public SessionTracker(SharedPreferences preferences) {
        this.preferences = preferences;
        // preferences is assigned before this line, so the pref is handed a tracker whose
        // preferences are already set.
        this.sessionState = new BooleanPref(this, "deferred_analytics_collection", false);
    }

    public final SharedPreferences getPreferences() {
        return preferences;
    }

    public final FlagEvaluator getConfig() {
        return config;
    }

    public final Logger getLogger() {
        return logger;
    }

    public final SparseArray<Long> getTriggerIds() {
        return triggerIds;
    }

    /**
     * Replaces the whole map. getTriggerIds returns the live map, so changes made to it are
     * visible even before this call.
     */
    public final void setTriggerIds(SparseArray<Long> ids) {
        triggerIds = ids;
    }
}
