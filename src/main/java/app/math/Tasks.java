/*
 * Holds two shared executors: a TaskExecutor, and the DirectExecutor that TaskRunnable uses for
 * listeners on chained continuation tasks.
 */
package app.math;

import app.executor.TaskExecutor;
import app.ui.dialogs.DirectExecutor;

public abstract class Tasks {
    public static final TaskExecutor
            mainThreadExecutor = new TaskExecutor();

    public static final DirectExecutor sharedExecutor =
            new DirectExecutor(3);
}
