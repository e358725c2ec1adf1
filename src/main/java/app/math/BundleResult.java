package app.math;

/**
 * Thrown by getResult of a failed task; the cause is the task's exception.
 */
public final class BundleResult extends RuntimeException {
    public BundleResult(Throwable cause) {
        super(cause);
    }
}
