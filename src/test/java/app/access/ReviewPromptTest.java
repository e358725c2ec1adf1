package app.access;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import lv.brivirio.mcpro24fps.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.PreferenceUtils;

import standin.StandInCamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The review prompt: the app's start asks the review service and opens its dialog; "reviewrequested"
 * is stored once the dialog reports back, and a start that reads it back asks no more.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewPromptTest {
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void theFirstStartAsksForAReviewOnceAndARestartAsksNoMore() {
        StandInCamera.register(RuntimeEnvironment.getApplication());
        MainActivity activity = start();
        SharedPreferences prefs = PreferenceUtils.getDefaultPreferences(activity);
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(), dialog.getComponent().getClassName());
        assertFalse(prefs.getBoolean("reviewrequested", false));

        // The host opens the dialog, which reports back.
        Robolectric.buildActivity(PlayCoreDialogWrapperActivity.class, dialog).setup();
        idle();
        assertTrue(prefs.getBoolean("reviewrequested", false));

        // Only the stored "reviewrequested", read at start, keeps the next start from asking.
        assertNull(shadowOf(start()).getNextStartedActivity());
    }
}
