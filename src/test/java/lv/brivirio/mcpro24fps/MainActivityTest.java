package lv.brivirio.mcpro24fps;

import android.os.Looper;
import android.view.KeyEvent;

import app.camera2.CameraController;

import lw.brivirio.mcpro24fps.R;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Each test gets its own settled start; callers take the activity with get().
     */
    static ActivityController<MainActivity> start() {
        return Host.start().controller;
    }

    @Test
    public void startShowsTheCameraScreen() {
        MainActivity activity = start().get();
        assertTrue(activity.cameraFragment.isResumed());
        assertTrue(activity.findViewById(R.id.camera_screen).isShown());
    }

    @Test
    public void backKeyClosesTheOpenPanelThenAsksForASecondPress() {
        MainActivity activity = start().get();
        CameraController fragment = activity.cameraFragment;
        activity.findViewById(R.id.settings_menu_button).performClick();
        // The click's effects may be posted, so the main looper runs them before the panel is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.isPanelOpen);

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.isPanelOpen);
        assertFalse(activity.isFinishing());

        // With no panel open, this press only records its time (lastBackPressTime above zero) and
        // leaves the activity running.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(fragment.lastBackPressTime > 0);
        assertFalse(activity.isFinishing());
    }
}
