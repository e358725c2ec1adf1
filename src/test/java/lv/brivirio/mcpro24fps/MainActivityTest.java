package lv.brivirio.mcpro24fps;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import app.camera2.CameraController;

import lw.brivirio.mcpro24fps.R;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment.isPanelOpen);

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fragment.isPanelOpen);
        assertFalse(activity.isFinishing());

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(fragment.lastBackPressTime > 0);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aSteppedSettingIsReadBackAfterARestart() {
        ActivityController<MainActivity> controller = start();
        String before = CameraController.codec;
        controller.get().findViewById(R.id.codec).performClick();
        String stepped = CameraController.codec;
        assertNotEquals(before, stepped);

        CameraController.codec = before;
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stepped, CameraController.codec);
        TextView label = controller.get().findViewById(R.id.codec);
        assertEquals(stepped.toUpperCase(), label.getText().toString().toUpperCase());
    }
}
