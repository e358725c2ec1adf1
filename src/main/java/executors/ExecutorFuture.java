package executors;

import concurrent.future.AbstractFuture;

/**
 * The future of a task submitted to an executor.
 */
public final class ExecutorFuture extends AbstractFuture {
    public static int taskCount;
}
