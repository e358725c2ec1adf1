/*
 * Bridges a source task's outcome into another task. onComplete hands the finished task to the
 * executor inside a SwitchRunnable, with code 26 when type is 0 and code 27 otherwise. The
 * success, failure and cancel callbacks write the outcome straight into taskSource.
 */
package app.math;

import androidx.annotation.NonNull;

import app.dispatch.SwitchRunnable;

import java.util.concurrent.Executor;

public final class CompletionForwarder<TResult>
        implements FrameCounter<TResult>, SuccessListener<TResult>, FlagEvaluator,
        CanceledListener {
    public final int type;

    public final Executor executor;
    public final Continuation<TResult, ReviewTaskResult<TResult>> listener;
    public final ReviewTaskResult<TResult> taskSource;

    public CompletionForwarder(
            Executor executor, Continuation<TResult, ReviewTaskResult<TResult>> listener,
            ReviewTaskResult<TResult> taskSource, int type) {
        this.type = type;
        this.executor = executor;
        this.listener = listener;
        this.taskSource = taskSource;
    }

    @Override
    public final void onComplete(@NonNull final Task<TResult> task) {
        // Any type other than 0, negative values included, takes the default branch with code 27.
        switch (type)
        {
            case 0: executor.execute(new SwitchRunnable(this, 26, task));break;
            default: executor.execute(new SwitchRunnable(this, 27, task));break;
        }
    }

    @Override
    public final void onCanceled() {
        taskSource.setCanceled();
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        taskSource.setException(e);
    }

    @Override
    public final void onSuccess(TResult result) {
        taskSource.setResult(result);
    }
}
