package tasks;

/**
 * Holds the future a submitted task completes.
 */
public final class TaskHolder {
    public final Object future;

    public TaskHolder(Object future) {
        this.future = future;
    }
}
