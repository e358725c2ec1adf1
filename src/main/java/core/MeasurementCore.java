/*
 * Keeps user properties in an in-memory map keyed by name and logs events at verbose level; none
 * of the methods shown here writes to the store. Conditional and plain properties share one map,
 * so two properties with the same name overwrite each other, and the AppMetadata arguments are
 * never read. checkReady throws IllegalStateException when no EventStore was given.
 */
package core;

import app.camera.sizes.ConfigStore;

import java.util.HashMap;
import java.util.Map;

/**
 * The measurement service (a plain stand-in: it keeps properties on the device, logs events and
 * sends nothing anywhere).
 */
public final class MeasurementCore {
    public final EventStore store;
    public final ConfigStore configStore;
    public final EventConverter utils = new EventConverter();
    public final Logger logger;
    /**
     * A null property value is stored as a null entry; only the clear methods remove a name.
     */
    public final Map<String, Object> userProperties = new HashMap<>();

    public MeasurementCore(EventStore store, ConfigStore configStore, Logger logger) {
        this.store = store;
        this.configStore = configStore;
        this.logger = logger;
    }

    public static void checkInitialized(Object part) {
        MeasurementScope.checkInitialized(part);
    }

    public final void checkReady() {
        checkInitialized(store);
    }

    public final Logger getLogger() {
        return logger;
    }

    public final void setConditionalProperty(ConditionalProperty property, AppMetadata app) {
        userProperties.put(property.property.name, property.property.getValue());
    }

    public final void clearConditionalProperty(ConditionalProperty property, AppMetadata app) {
        userProperties.remove(property.property.name);
    }

    public final void setUserProperty(UserProperty property, AppMetadata app) {
        userProperties.put(property.name, property.getValue());
    }

    public final void clearUserProperty(String name, AppMetadata app) {
        userProperties.remove(name);
    }

    public final void logEvent(Event event, String origin) {
        // The origin argument is not read; the event's own toString supplies its origin in the
        // logged line.
        logger.verbose.log("Logging event", event);
    }
}
