package app.measurement;

/**
 * Measurement flags of trigger registration, with their defaults.
 */
public final class FeatureFlags {
    public static final Boolean REGISTER_TRIGGER_URI = Boolean.TRUE;

    private FeatureFlags() {
    }
}
