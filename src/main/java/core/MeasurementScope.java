package core;

/**
 * The parts of the measurement service: its worker, log, parameter checks and name formatter.
 */
public final class MeasurementScope {
    public final Scheduler scheduler = new Scheduler();
    public final Logger logger = new Logger();
    public final ParamUtils paramUtils = new ParamUtils();
    public final NameFormatter formatter = new NameFormatter();

    /**
     * Each throws when its part was not created.
     */
    public static void checkInitialized(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkPresent(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
