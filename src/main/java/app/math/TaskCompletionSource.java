/*
 * Owns a ReviewTaskResult and completes it once, with either a result or an exception; later
 * attempts are ignored. Completion is marked under the task's lock, and listeners are flushed
 * afterwards outside it.
 */
package app.math;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TaskCompletionSource<TResult> {
    public final ReviewTaskResult<TResult> task = new ReviewTaskResult();

    public final void setException(@NonNull Exception exception) {
        ReviewTaskResult<TResult> task = this.task;
        // A null exception is rejected before the lock is taken, which leaves the task untouched.
        if (exception == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (task.lock) {
            // A task that is already complete keeps its first outcome.
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.exception = exception;
        }
        task.listenerQueue.flush(task);
    }

    public final void setResult(@Nullable TResult result) {
        ReviewTaskResult<TResult> task = this.task;
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.result = result;
        }
        // Flushing happens outside the lock so listeners don't run while holding it. A null result
        // still counts as completion.
        task.listenerQueue.flush(task);
    }
}
