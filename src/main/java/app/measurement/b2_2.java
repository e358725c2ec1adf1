package app.measurement;

/**
 * Registers the measurement triggers of the app.
 */
public final class b2_2 {
    public final TriggerManager triggers;

    public b2_2(TriggerManager triggers) {
        this.triggers = triggers;
    }
}
