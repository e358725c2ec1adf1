/*
 * Holds a task's outcome and runs its listeners. continueWith, continueWithTask and then queue a
 * listener in listenerQueue, then flush at once if the task is already complete. setResult,
 * setException and setCanceled mark the task complete under lock and then flush. complete,
 * canceled, result and exception are read and written under lock, while listeners run outside it.
 * Only the first completion takes effect: later setResult or setException calls throw, and
 * setCanceled returns false.
 */
package app.math;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * The task that TaskCompletionSource completes: holds the outcome under lock and tells the queued
 * listeners once it is complete.
 */
public final class ReviewTaskResult<TResult> extends Task<TResult> {
    public final Object lock = new Object();
    public final ListenerQueue listenerQueue = new ListenerQueue();
    public boolean complete;
    public volatile boolean canceled;
    public TResult result;
    public Exception exception;

    @NonNull
    @Override
    public final ReviewTaskResult<TResult> continueWith(@NonNull Executor executor,
                                                       @NonNull Continuation<TResult, TResult> continuation) {
        ReviewTaskResult<TResult> next = new ReviewTaskResult<>();
        // The listener is queued before flushIfComplete runs, so a task that completed earlier
        // still hands it the outcome right away. next is returned so the caller can chain on it.
        listenerQueue.add(new CompletionForwarder(executor, continuation, next, 0));
        flushIfComplete();
        return next;
    }

    @NonNull
    @Override
    public final <TContinuationResult> ReviewTaskResult<TContinuationResult> continueWithTask(
            @NonNull Executor executor,
            @NonNull SuccessContinuation<TResult, TContinuationResult> continuation) {
        ReviewTaskResult<TContinuationResult> next = new ReviewTaskResult<>();
        listenerQueue.add(new TaskCallbackRunner<TResult, TContinuationResult>(executor, continuation, next));
        flushIfComplete();
        return next;
    }

    /**
     * Calls listener on the main thread once this task is complete, whatever the outcome.
     */
    @NonNull
    public final ReviewTaskResult<TResult> then(@NonNull ReviewCallback listener) {
        // Unlike the continue methods, this returns the same task rather than a new one, so
        // further calls attach to this outcome.
        listenerQueue.add(new TaskCallbackRunner(Tasks.mainThreadExecutor, listener));
        flushIfComplete();
        return this;
    }

    @Nullable
    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /**
     * Throws while pending, CancellationException when canceled and BundleResult around the
     * failure when failed.
     */
    @Nullable
    @Override
    public final TResult getResult() {
        synchronized (lock) {
            // The checks run in a fixed order: pending first, then canceled, then failed. A
            // canceled task has a null exception, so it throws CancellationException rather than
            // returning a null result.
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (exception != null) {
                throw new BundleResult(exception);
            }
            return result;
        }
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    public final void setResult(@Nullable TResult value) {
        synchronized (lock) {
            // The flag is checked and set under one lock, so two racing completions cannot both
            // succeed; the loser throws.
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
        }
        // The flush runs after the lock is released, so listeners run without holding this task's
        // lock.
        listenerQueue.flush(this);
    }

    public final void setException(@NonNull Exception e) {
        // The @NonNull annotation is not enforced at run time, so a null is rejected here before
        // the task can complete with no exception.
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            exception = e;
        }
        listenerQueue.flush(this);
    }

    /**
     * Returns false when the task was already complete.
     */
    public final boolean setCanceled() {
        synchronized (lock) {
            // Cancelling a completed task is not an error: it returns false and leaves the outcome
            // as it was.
            if (complete) {
                return false;
            }
            complete = true;
            canceled = true;
        }
        listenerQueue.flush(this);
        return true;
    }

    public final void flushIfComplete() {
        // Only the complete flag is read under the lock. A concurrent flush already draining makes
        // this flush return without doing anything.
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listenerQueue.flush(this);
    }
}
