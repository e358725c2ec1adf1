package app.workers;

/**
 * A clock of the event transport: kind 0 wall time, kind 1 time since boot.
 */
public final class WorkerPool {
    public final int kind;

    public WorkerPool(int kind) {
        this.kind = kind;
    }
}
