package app.measurement;

/**
 * Reads measurement flags; with no remote configuration each flag has its default.
 */
public final class FlagEvaluator {
    public final boolean isEnabled(Object appId, Boolean flag) {
        return flag.booleanValue();
    }
}
