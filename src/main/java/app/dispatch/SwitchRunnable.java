/*
 * Runs one task callback step, with the branch picked by kind. Kinds 26 and 27 pass the finished
 * task to a continuation and settle the forwarder's task source with its value, its exception or a
 * cancellation; kind 27 instead chains the forwarder onto the task the continuation returns. The
 * other kinds hand the task to a TaskCallbackRunner target while holding its lock.
 */
package app.dispatch;

import app.math.BundleResult;
import app.math.CanceledListener;
import app.math.CompletionForwarder;
import app.math.FlagEvaluator;
import app.math.ReviewCallback;
import app.math.ReviewTaskResult;
import app.math.SuccessListener;
import app.math.Task;
import app.math.TaskCallbackRunner;
import app.math.Tasks;

/**
 * A task callback run on the listener's executor, chosen by kind: 26 and 27 run a continuation
 * for a CompletionForwarder (26 takes its value, 27 follows the task it returns), 28 and 29 call
 * the complete and failure listeners of a TaskCallbackRunner.
 */
public final class SwitchRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Task task;

    public SwitchRunnable(Object owner, int kind, Task task) {
        this.kind = kind;
        this.owner = owner;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 26:
            case 27: {
                CompletionForwarder forwarder = (CompletionForwarder) owner;
                // A cancelled earlier task cancels the dependent task without calling the
                // continuation.
                if (task instanceof ReviewTaskResult && ((ReviewTaskResult) task).canceled) {
                    forwarder.taskSource.setCanceled();
                    return;
                }
                Object value;
                try {
                    value = forwarder.listener.then(task);
                } catch (BundleResult e) {
                    // A BundleResult that wraps an Exception reports that cause; otherwise the
                    // wrapper itself is reported.
                    forwarder.taskSource.setException(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
                    return;
                } catch (Exception e) {
                    forwarder.taskSource.setException(e);
                    return;
                }
                if (kind == 26) {
                    forwarder.taskSource.setResult(value);
                } else if (value == null) {
                    // Kind 27 needs a task to follow, so a null continuation result fails the
                    // chain instead of completing it.
                    forwarder.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    ReviewTaskResult next = (ReviewTaskResult) value;
                    // Registers the forwarder for the success, failure and cancellation of the
                    // returned task, so that task's outcome settles the source; flushIfComplete
                    // then runs these listeners at once if that task has already finished.
                    next.listenerQueue.add(new TaskCallbackRunner(Tasks.sharedExecutor, (SuccessListener) forwarder));
                    next.listenerQueue.add(new TaskCallbackRunner(Tasks.sharedExecutor, (FlagEvaluator) forwarder));
                    next.listenerQueue.add(new TaskCallbackRunner(Tasks.sharedExecutor, (CanceledListener) forwarder));
                    next.flushIfComplete();
                }
                break;
            }
            case 28: {
                TaskCallbackRunner runner = (TaskCallbackRunner) owner;
                // Reading target under the lock keeps it from changing during the call; a null
                // target skips the callback.
                synchronized (runner.lock) {
                    if (runner.target != null) {
                        ((ReviewCallback) runner.target).onComplete(task);
                    }
                }
                break;
            }
            default: {
                TaskCallbackRunner runner = (TaskCallbackRunner) owner;
                synchronized (runner.lock) {
                    if (runner.target != null) {
                        ((FlagEvaluator) runner.target).onFailure(task.getException());
                    }
                }
                break;
            }
        }
    }
}
