/*
 * Bundles the session tracker, app context and event logger that deferred deep-link handling works
 * with. The logger is taken from the tracker when the client is built.
 */
package app.measurement;

/**
 * The parts of the analytics client a deferred deep link is handled with.
 */
public final class AnalyticsClient {
    public final FlagEvaluator evaluator = new FlagEvaluator();
    public final Logger logger;
    public final SessionTracker tracker;
    public final AppContextHelper appContext;
    public final MeasurementManager2 eventLogger;

    public AnalyticsClient(SessionTracker tracker, AppContextHelper appContext, MeasurementManager2 eventLogger) {
        this.tracker = tracker;
        this.appContext = appContext;
        this.eventLogger = eventLogger;
        // The tracker's logger is read once here, so a null tracker throws at construction.
        this.logger = tracker.getLogger();
    }

    public static void requireInitialized(Object part) {
        MeasurementManager2.requireInitialized(part);
    }

    public static void requireLogger(Logger logger) {
        // A null logger makes this throw IllegalStateException with the message "Component not
        // created".
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
