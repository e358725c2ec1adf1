/*
 * Joins a fixed number of tasks into taskSource. Each outcome callback raises its counter under
 * lock and then checks whether the counts add up to totalTasks. When they do, any failure takes
 * priority over cancellation, and cancellation takes priority over success.
 */
package app.math;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutionException;

public final class TaskGroupListener
        implements SuccessListener, FlagEvaluator, CanceledListener {
    public final int totalTasks;
    public final ReviewTaskResult<Void> taskSource;
    public int successCount;
    public int failureCount;
    public int cancelCount;
    public Exception exception;
    public boolean cancelled;
    public final Object lock = new Object();

    public TaskGroupListener(int totalTasks, ReviewTaskResult<Void> taskSource) {
        this.totalTasks = totalTasks;
        this.taskSource = taskSource;
    }

    public final void checkDone() {
        // Equality is required. For example, totalTasks 3 with two successes and one failure gives
        // "1 out of 3 underlying tasks failed". Callbacks beyond totalTasks push the sum past it,
        // so it never matches again.
        if (successCount + failureCount + cancelCount == totalTasks) {
            if (exception != null) {
                taskSource.setException(new ExecutionException(failureCount + " out of " + totalTasks + " underlying tasks failed", exception));
            } else if (cancelled) {
                taskSource.setCanceled();
            } else {
                taskSource.setResult(null);
            }
        }
    }

    @Override
    public final void onCanceled() {
        synchronized (lock) {
            cancelCount += 1;
            cancelled = true;
            checkDone();
        }
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        synchronized (lock) {
            failureCount += 1;
            // Overwritten on each failure, so the cause is always the latest exception seen.
            exception = e;
            checkDone();
        }
    }

    @Override
    public final void onSuccess(Object result) {
        synchronized (lock) {
            successCount += 1;
            checkDone();
        }
    }
}
