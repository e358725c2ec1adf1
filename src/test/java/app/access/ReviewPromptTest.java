package app.access;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.ResultReceiver;

import app.camera2.ReviewFlowListener;
import app.math.ReviewCallback;
import app.math.TaskCompletionSource;
import app.measurement.CallbackWrapper;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import lv.brivirio.mcpro24fps.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import review.ReviewInfoImpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The review prompt: the review-info task's outcome reaches ReviewFlowListener through the Tasks
 * chain; the dialog is shown unless the info says to skip it, and "reviewrequested" is stored once
 * the flow has ended. A failed request does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewPromptTest {
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
    final SharedPreferences prefs = activity.getSharedPreferences("review", 0);
    final CallbackWrapper manager = new CallbackWrapper((ReviewCallback) null);

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    TaskCompletionSource<ReviewInfoImpl> requestFlow() {
        TaskCompletionSource<ReviewInfoImpl> request = new TaskCompletionSource<>();
        request.task.then(new ReviewFlowListener(manager, activity, prefs.edit()));
        return request;
    }

    @Test
    public void theDialogShowsAndTheRequestIsStoredWhenItReportsBack() {
        TaskCompletionSource<ReviewInfoImpl> request = requestFlow();
        PendingIntent dialog = PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        request.setResult(new ReviewInfoImpl(dialog, false));
        idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(dialog, started.getParcelableExtra("confirmation_intent"));
        assertFalse(prefs.getBoolean("reviewrequested", false));

        ResultReceiver receiver = started.getParcelableExtra("result_receiver");
        receiver.send(0, null);
        idle();
        assertTrue(prefs.getBoolean("reviewrequested", false));
    }

    @Test
    public void aSkippedDialogStoresTheRequestAtOnceAndAFailedRequestDoesNothing() {
        requestFlow().setResult(new ReviewInfoImpl(null, true));
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(prefs.getBoolean("reviewrequested", false));

        prefs.edit().clear().commit();
        requestFlow().setException(new IllegalStateException("no review service"));
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(prefs.getBoolean("reviewrequested", false));
    }
}
