/*
 * Checks that a double tap on the green white-balance reset, with the allinfo_wb switch checked,
 * shows the info label with "wb " followed by wbBlue and wbGreen, joined by a slash.
 */
package app.camera2.screen;

import android.view.View;
import android.widget.CompoundButton;

import app.camera2.CameraController;

import lv.brivirio.mcpro24fps.MainActivity;
import lw.brivirio.mcpro24fps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static app.camera2.screen.ScreenApp.doubleTap;
import static app.camera2.screen.ScreenApp.idle;
import static app.camera2.screen.ScreenApp.start;
import static org.junit.Assert.assertEquals;

/** The info label of the controls shows the parts that the allinfo_* switches turn on. */
@RunWith(RobolectricTestRunner.class)
public class InfoLabelTest {
    @Test
    public void aWhiteBalanceResetShowsTheLevelsOnTheInfoLabelWhenItsSwitchIsOn() {
        MainActivity activity = start().get();
        CameraController screen = activity.cameraFragment;
        ((CompoundButton) activity.findViewById(R.id.allinfo_wb)).setChecked(true);
        // The two tap pairs go straight to the view's touch listener, 150 ms apart in event time;
        // idle then runs what the listener queued.
        doubleTap(activity.findViewById(R.id.double_tap_green));
        idle();
        assertEquals(View.VISIBLE, screen.infoLabel.getVisibility());
        assertEquals("wb " + CameraController.wbBlue + "/" + CameraController.wbGreen, screen.infoLabel.getText().toString());
    }
}
