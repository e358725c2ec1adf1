package app.camera2.controls;

import android.hardware.camera2.CaptureRequest;
import android.view.View;

import lw.brivirio.mcpro24fps.R;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The focus buttons: shown by what the camera supports, the chosen mode selected, range focus over it. */
@RunWith(RobolectricTestRunner.class)
public class FocusButtonsTest {
    @Test
    public void theFocusButtonsShowTheCamerasModesAndSelectTheChosenOne() {
        Host s = Host.start();
        // the stand-in camera has manual focus, continuous and triggered AF and a zoom range
        for (int id : new int[]{R.id.focus_auto, R.id.focus_manual, R.id.focus_touch, R.id.focus_zoom, R.id.focus_limit_settings}) {
            assertEquals(View.VISIBLE, s.view(id).getVisibility());
        }
        s.click(R.id.focus_manual);
        assertTrue(s.view(R.id.focus_manual).isSelected());
        assertFalse(s.view(R.id.focus_auto).isSelected());
        assertEquals(CaptureRequest.CONTROL_AF_MODE_OFF, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AF_MODE));

        // range focus goes over the manual mode, which stays marked beneath it
        s.click(R.id.focus_zoom);
        assertTrue(s.view(R.id.focus_zoom).isSelected());
        assertFalse(s.view(R.id.focus_manual).isSelected());
        assertTrue(s.view(R.id.focus_manual).isActivated());
        assertEquals(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AF_MODE));

        // off again: back to manual
        s.click(R.id.focus_zoom);
        assertFalse(s.view(R.id.focus_zoom).isSelected());
        assertTrue(s.view(R.id.focus_manual).isSelected());
        assertFalse(s.view(R.id.focus_manual).isActivated());
        assertEquals(CaptureRequest.CONTROL_AF_MODE_OFF, (int) s.c.captureBuilder.get(CaptureRequest.CONTROL_AF_MODE));
    }
}
