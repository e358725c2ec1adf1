package app.crashlytics;

/**
 * The executor crash reporting runs its work on.
 */
public final class ExecutorHolder {
    public Object executor;
}
