/*
 * Runnable that performs one of many unrelated actions chosen by kind, casting owner and target to
 * the types that action expects. Kinds 0 and 1 serve TaskCallbackRunner: kind 0 delivers a success
 * result, and kind 1 runs a success continuation whose returned task is chained back into the
 * runner. Kind 2 completes a task from a Callable. Kind 3 finishes trigger URI registration after
 * a future completes, and kind 5 drains a TaskQueue. The remaining kinds update camera and encoder
 * views or settings. A kind and owner that don't match throw ClassCastException when run.
 */
package app.math;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.internal.measurement.v4_2;

import app.camera2.CameraController;
import app.camera2.CameraTask;
import app.camera2.EncoderCallback;
import app.camera2.EncoderTask;
import app.camera2.OptionClickListener;
import app.camera2.SettingsUpdateTask;
import app.camera2.ResetDialogHandler;
import app.camera2.ThumbnailLoader;

import coroutines.context.EmptyCoroutineContext;
import app.crashlytics.CrashlyticsInitializer;
import app.errors.ErrorHandler;

import app.measurement.FeatureFlags;
import app.measurement.Heartbeat;
import app.measurement.TriggerManager;

import app.queue.TaskQueue;
import app.text.ToStringBuilder;
import app.ui.dialogs.DirectExecutor;
import app.ui.dialogs.Holder;
import app.util.Preconditions;
import app.work.WorkItem;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import lw.brivirio.mcpro24fps.R;

public final class TaskRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;

    public final Object owner;
    /**
     * Not final, because kind 5 replaces it with each task it takes from the queue.
     */
    public Object target;

    public TaskRunnable(Object owner, int kind, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    /**
     * Differs from the other constructor only in argument order; owner and target must still match
     * what kind expects.
     */
    public TaskRunnable(Object target, Object owner, int kind) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0: {
                Object listener;
                // The listener is read and called while holding the runner's lock.
                synchronized (((TaskCallbackRunner) owner).lock) {
                if ((listener = ((TaskCallbackRunner) owner).target) != null)
                    ((SuccessListener) listener).onSuccess(((Task) this.target).getResult());
                }
                break; }
            case 1: {
                TaskCallbackRunner runner = (TaskCallbackRunner) owner;
                ReviewTaskResult continuationResult;
                try {
                    // The continuation comes from the runner's lock field, where the kind 4
                    // constructor stored it.
                    continuationResult = ((SuccessContinuation) runner.lock).thenSuccess(((Task) target).getResult());
                } catch (BundleResult rte) {
                    // For a BundleResult, the failure reported is its cause when that cause is an
                    // Exception, and otherwise the BundleResult itself.
                    if (rte.getCause() instanceof Exception) {
                        runner.onFailure((Exception) rte.getCause());
                    } else {
                        runner.
                                onFailure(rte);
                    }
                    return;
                } catch (CancellationException e) {
                    // Cancellation inside the continuation cancels the runner's task instead of
                    // failing it. Each catch returns, so nothing is chained.
                    runner.onCanceled();
                    return;
                } catch (Exception e) {
                    runner.onFailure(e);
                    return;
                }
                if (continuationResult != null) {
                    DirectExecutor self = Tasks.sharedExecutor;
                    // The returned task is observed by three new runners on the shared executor,
                    // one each for success, failure and cancel. Each forwards into owner's
                    // callbacks and from there into the runner's taskSource.
                    TaskCallbackRunner successContinuationListener = new TaskCallbackRunner(self, (SuccessListener) owner);
                    continuationResult.listenerQueue.add(successContinuationListener);
                    continuationResult.flushIfComplete();
                    TaskCallbackRunner successContinuationListener1 = new TaskCallbackRunner(self, (FlagEvaluator) owner);
                    continuationResult.listenerQueue.add(successContinuationListener1);
                    continuationResult.flushIfComplete();
                    TaskCallbackRunner successContinuationListener2 = new TaskCallbackRunner(self, (CanceledListener) owner);
                    continuationResult.listenerQueue.add(successContinuationListener2);
                    continuationResult.flushIfComplete();
                } else {
                    // A null returned task counts as a failure with NullPointerException.
                    runner.onFailure(new NullPointerException("Continuation returned null"));
                }
                break;
            }
            case 2:
                // Completes target with the value from call(). An Exception is stored as it is,
                // and any other Throwable, such as an Error, is wrapped in a RuntimeException.
                try {
                    ((ReviewTaskResult) target).setResult(((Callable<?>) owner).call());
                } catch (Exception e) {
                    ((ReviewTaskResult) target).setException(e);
                } catch (Throwable t) {
                    ((ReviewTaskResult) target).setException(new RuntimeException(t));
                }
                break;
            case 3:
                try {
                    Future<?> uploadFuture = (Future<?>) this.target;
                    // Waits for the future. A failure goes to owner's v: for an ExecutionException
                    // its cause is passed, and for other errors the error itself.
                    Preconditions.awaitDone(uploadFuture);
                } catch (ExecutionException e) {
                    ((v4_2) owner).v(e.getCause());
                    return;
                } catch (RuntimeException | Error e2) {
                    ((v4_2) owner).v(e2);
                    return;
                }

                ((TriggerManager) ((v4_2) owner).e).ensureInitialized();
                // When the REGISTER_TRIGGER_URI flag is on, the heartbeat's id and timestamp are
                // added to the stored trigger ids and status becomes 1. In both branches
                // registering is cleared and registerNextTrigger is called.
                if (((TriggerManager) ((v4_2) owner).e).getConfig().isEnabled(null, FeatureFlags.REGISTER_TRIGGER_URI)) {
                    SparseArray<Long> currentTriggerIds = ((TriggerManager) ((v4_2) owner).e).getPrefs().getTriggerIds();
                    currentTriggerIds.put(((Heartbeat) ((v4_2) owner).d_3).id, ((Heartbeat) ((v4_2) owner).d_3).timestamp);
                    ((TriggerManager) ((v4_2) owner).e).getPrefs().setTriggerIds(currentTriggerIds);
                    ((TriggerManager) ((v4_2) owner).e).registering = false;
                    ((TriggerManager) ((v4_2) owner).e).status = 1;
                    ((TriggerManager) ((v4_2) owner).e).getLogger().verbose.log(((Heartbeat) ((v4_2) owner).d_3).uri, "Successfully registered trigger URI");
                    ((TriggerManager) ((v4_2) owner).e).registerNextTrigger();
                    return;
                } else {
                    ((TriggerManager) ((v4_2) owner).e).registering = false;
                    ((TriggerManager) ((v4_2) owner).e).registerNextTrigger();
                    ((TriggerManager) ((v4_2) owner).e).getLogger().verbose.log(((Heartbeat) ((v4_2) owner).d_3).uri, "registerTriggerAsync ran. uri");
                    return;
                }
            case 4: CrashlyticsInitializer.handleTask((CrashlyticsInitializer) owner, (WorkItem) target);
                break;
            case 5: {
                int fairnessCounter = 0;
                // Each task's throwable goes to ErrorHandler, so one failure does not stop the
                // drain; polling continues until the queue is empty.
                do {
                    try {
                        ((Runnable) target).run();
                    } catch (Throwable t) {
                        ErrorHandler.handle(EmptyCoroutineContext.INSTANCE, t);
                    }
                    AtomicIntegerFieldUpdater updater = TaskQueue.runningUpdater;
                    Runnable next = ((TaskQueue) owner).poll();
                    if (next == null) return;
                    // Keeping the next task in target lets a re-dispatched run of this same
                    // runnable resume with it.
                    target = next;
                    // The counter is local, so each dispatched run starts again from zero.
                    fairnessCounter++;
                    // After 16 tasks, hand the rest back to the dispatcher if it asks for it.
                    if (fairnessCounter >= 16 && ((TaskQueue) owner).dispatcher.needsDispatch()) {
                        ((TaskQueue) owner).dispatcher.dispatch(((TaskQueue) owner), this);
                        return;
                    }
                } while (true);
            }
            case 6:
                // Adds each button in list order to the owner's buttons layout; an empty list adds
                // nothing.
                for (Button photoButton : (ArrayList<Button>) target) {
                    ((EncoderTask) owner).owner.buttonsLayout.addView(photoButton);
                } break;
            case 7:
                // Adds each layout in list order to the screen's items layout.
                for (LinearLayout layout : (ArrayList<LinearLayout>) target)
                    ((CameraTask) owner).screen.itemsLayout.addView(layout);
                break;
            case 8: {
                ThumbnailLoader loader = ((ThumbnailLoader) owner);
                // The view is touched only while the controller is active. A null bitmap shows the
                // close icon as background instead.
                if (loader.controller.isActive) {
                    Bitmap bitmap = (Bitmap) target;
                    if (bitmap != null) loader.target.setImageBitmap(bitmap);
                    else {
                        loader.target.setBackgroundResource(R.drawable.ic_close_grey_24dp);
                    }
                }
                break;
            }
            case 9: {
                // Works like kind 8, but the activity check comes from the wrapping runnable's
                // target and the ImageView from its secondArg.
                runnables.TaskRunnable task = ((runnables.TaskRunnable) owner);
                if (((ResetDialogHandler) task.target).parent.activity.isActive) {
                    Bitmap bitmap = (Bitmap) target;
                    ImageView imageView = (ImageView) task.secondArg;
                    if (bitmap != null) imageView.setImageBitmap(bitmap);
                    else imageView.setBackgroundResource(R.drawable.ic_close_grey_24dp);
                }
                break;
            }
            case 10: ((CameraController) owner).textureView.setTransform((Matrix) target); break;
            case 11: {
                OptionClickListener listener = (OptionClickListener) owner;
                CameraController controller = listener.panel;
                Boolean flag = CameraController.sharedFlag;
                controller.updateSettings();
                // After the settings update, posts an f_2 built with 29 and this runnable to the
                // activity's UI thread.
                listener.panel.activity.runOnUiThread(new androidx.activity.f_2(29, this));
                break;
            }
            case 12: {
                Bundle bundle = new Bundle();
                // target is {syncFlag, bitrateFlag, bitrate}. For example, [1,1,4000000] adds
                // request-sync and sets video-bitrate to 4000000, while [0,0,x] sends an empty
                // bundle.
                if (((int[]) target)[0] == 1) {
                    bundle.putInt("request-sync", 0);
                }
                int[] settings = (int[]) target;
                if (settings[1] == 1) {
                    bundle.putInt("video-bitrate", settings[2]);
                }
                EncoderCallback paramsTask = (EncoderCallback) owner;
                // With no encoder the update is skipped; errors from setParameters are printed,
                // not thrown.
                if (paramsTask.preview.encoder != null) {
                    try {
                        paramsTask.preview.encoder.setParameters(bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            // Every kind not listed above, including negatives and values from 13 up, shows target
            // as the message text; visibility 0 is View.VISIBLE.
            default: {
                SettingsUpdateTask updateTask = (SettingsUpdateTask) owner;
                updateTask.screen.messageText.setVisibility(0);
                updateTask.screen.messageText.setText((String) target);
                break;
            }
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            // Only kind 3 gets a custom string: the class name with the v4_2 callback appended as
            // one entry to the builder's chain.
            case 3: {
                ToStringBuilder builder = new ToStringBuilder(TaskRunnable.class.getSimpleName());
                v4_2 callback = (v4_2) owner;
                Holder holder = new Holder();
                builder.tail.next = holder;
                builder.tail = holder;
                holder.value = callback;
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }
}
