/*
 * Node of a singly linked list of callbacks, pairing a runnable with an executor and chained
 * through the mutable next field.
 */
package concurrent.future;

import app.executor.TaskExecutor;

import app.math.TaskRunnable;

import java.util.concurrent.Executor;

public final class Listener {
    /**
     * Shared instance whose runnable and executor are both null.
     */
    public static final Listener EMPTY = new Listener(null, null);
    public final Executor executor;
    public Listener next;
    public final Runnable runnable;

    public Listener(TaskRunnable runnable, TaskExecutor taskExecutor) {
        this.runnable = runnable;
        this.executor = taskExecutor;
    }
}
