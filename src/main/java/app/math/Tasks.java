package app.math;

import app.executor.TaskExecutor;
import app.ui.dialogs.DirectExecutor;

public abstract class Tasks {
    public static final TaskExecutor
            backgroundExecutor = new TaskExecutor();

    /**
     * Delivers listener callbacks for tasks returned by success continuations.
     */
    public static final DirectExecutor sharedExecutor =
            new DirectExecutor(3);
}
