/*
 * Wraps one listener, chosen by the constructor, and decides for each completed task whether to
 * notify it and on which executor. Kinds 0 to 3 check the target under the lock and then post to
 * the executor. Kind 0 posts only for canceled tasks, kind 1 for every outcome, kind 2 only for
 * tasks that are neither successful nor canceled, and kind 3 only for successes. Kind 4 always
 * posts a TaskRunnable, which runs the continuation and feeds taskSource through onSuccess,
 * onFailure and onCanceled.
 */
package app.math;

import androidx.annotation.NonNull;

import app.dispatch.SwitchRunnable;
import app.ui.dialogs.DirectExecutor;

import java.util.concurrent.Executor;

public final class TaskCallbackRunner<TResult, TContinuationResult>
        implements FrameCounter<TResult>, SuccessListener<TResult>, FlagEvaluator, CanceledListener {
    public final int kind;

    public final Executor executor;
    // The lock for kinds 0 to 3; the continuation for kind 4.
    public final Object lock;
    /**
     * Holds the listener for kinds 0 to 3, and for kind 4 the ReviewTaskResult that the outcome
     * callbacks write to.
     */
    public final Object target;

    public TaskCallbackRunner(DirectExecutor executor, CanceledListener listener) {
        kind = 0;
        lock = new Object();
        this.executor = executor;
        this.target = listener;
    }

    public TaskCallbackRunner(DirectExecutor executor, FlagEvaluator listener) {
        kind = 2;
        lock = new Object();
        this.executor = executor;
        this.target = listener;
    }

    public TaskCallbackRunner(DirectExecutor executor, SuccessListener listener) {
        kind = 3;
        lock = new Object();
        this.executor = executor;
        this.target = listener;
    }

    public TaskCallbackRunner(Executor executor, ReviewCallback listener) {
        kind = 1;
        lock = new Object();
        this.executor = executor;
        this.target = listener;
    }

    public TaskCallbackRunner(Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation,
                              ReviewTaskResult<TContinuationResult> taskSource) {
        kind = 4;
        this.executor = executor;
        // Kind 4 has no separate lock object; the continuation sits in the lock field, and
        // TaskRunnable case 1 reads it back from there.
        this.lock = continuation;
        this.target = taskSource;
    }

    @Override
    public final void onComplete(@NonNull final Task<TResult> task) {
        switch (kind){
            case 0: if (((ReviewTaskResult) task).canceled) {
                synchronized (lock) {
                    // target is final, so this check only stops a null listener that was passed
                    // in.
                    if (target == null) return;
                }
                executor.execute(new androidx.activity.f_2(12, this));
            }
                break;
            case 1:
                synchronized (lock) {
                    if (target == null) return;
                }
                executor.execute(new SwitchRunnable(this, 28, task));
                break;
            // The canceled check keeps canceled tasks out of this failure branch.
            case 2: if (!task.isSuccessful() && !((ReviewTaskResult) task).canceled) {
                    synchronized (lock) {
                        if (target == null) return;
                    }
                executor.execute(new SwitchRunnable(this, 29, task));
            }
                break;
            case 3:
                if (task.isSuccessful()) {
                    synchronized (lock) {
                        if (target == null) return;
                    }
                    executor.execute(new TaskRunnable(this,0,task));
                }
                break;
            default:
            // Kind 4 posts with no null check and whatever the outcome; TaskRunnable case 1 then
            // reads the result.
            executor.execute(new TaskRunnable(this,1,task));
                break;
        }
    }

    /**
     * These three callbacks cast target to ReviewTaskResult, so they suit kind 4 and throw
     * ClassCastException on the other kinds.
     */
    @Override
    public final void onSuccess(TResult result) {
        ((ReviewTaskResult) target).setResult(result);
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        ((ReviewTaskResult) target).setException(e);
    }

    @Override
    public final void onCanceled() {
        ((ReviewTaskResult) target).setCanceled();
    }
}
