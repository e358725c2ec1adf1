/*
 * Builds tasks that already hold their result, so callers never wait on them.
 */
package app.tasks;

import app.math.ReviewTaskResult;

/**
 * Tasks that are complete from the start.
 */
public final class CompletedTasks {
    private CompletedTasks() {
    }

    public static <TResult> ReviewTaskResult<TResult> completed(TResult result) {
        // The result is set before the task is returned, so no caller can observe the task before
        // it completes.
        ReviewTaskResult<TResult> task = new ReviewTaskResult<>();
        task.setResult(result);
        return task;
    }
}
