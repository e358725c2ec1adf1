/*
 * Continues a review flow once the review-info task finishes. On success it either launches
 * PlayCoreDialogWrapperActivity and waits on a TaskCompletionSource that a ResultReceiver2
 * completes, or, when the info says to skip the flow, uses an already completed task. Both paths
 * end by attaching ReviewRequestCallback with the stored preferences editor; a failed task does
 * nothing.
 */
package app.camera2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import app.settings.StringConstants;

import app.math.ReviewCallback;
import app.math.Task;
import app.math.ReviewTaskResult;
import app.math.TaskCompletionSource;
import app.measurement.CallbackWrapper;

import app.tasks.CompletedTasks;

import review.ResultReceiver2;
import review.ReviewFlowTask;
import review.ReviewInfoImpl;

import lv.brivirio.mcpro24fps.MainActivity;

public final class ReviewFlowListener implements ReviewCallback{

    public final ReviewFlowTask reviewTask;
    public final MainActivity lv;
    public final SharedPreferences.Editor editor;

    public ReviewFlowListener(CallbackWrapper reviewTask, MainActivity lv, SharedPreferences.Editor editor) {
        this.reviewTask = reviewTask;
        this.lv = lv;
        this.editor = editor;
    }

    @Override
    public final void onComplete(Task task) {
        ReviewInfoImpl reviewInfo = null;
        if (task.isSuccessful()) {
            reviewInfo = (ReviewInfoImpl) task.getResult();
            CallbackWrapper appState = (CallbackWrapper) this.reviewTask;
            // getClass() throws if the wrapper is null, before any activity is started.
            appState.getClass();
            ReviewInfoImpl rInfoImpl = reviewInfo;
            ReviewTaskResult reviewTask;
            if (!rInfoImpl.skipFlow) {
                MainActivity lv = this.lv;
                Intent intent = new Intent(lv, PlayCoreDialogWrapperActivity.class);
                intent.putExtra(StringConstants.confirmationIntentKey, rInfoImpl.intentExtra);
                // The wrapper activity receives the current system UI visibility flags and a
                // receiver that posts on the wrapper's Handler.
                intent.putExtra("window_flags", lv.getWindow().getDecorView().getWindowSystemUiVisibility());
                TaskCompletionSource completionSource = new TaskCompletionSource();
                intent.putExtra("result_receiver", new ResultReceiver2((Handler) appState.extra, completionSource));
                lv.startActivity(intent);
                reviewTask = completionSource.task;
            } else {
                reviewTask = CompletedTasks.completed(null);
            }
            reviewTask.then(new ReviewRequestCallback(this.editor));
        }
    }
}
