/*
 * Each test opens the camera through Host, presses a zoom button found by its zoomvalue tag, and
 * reads the crop region or zoom ratio from the last repeating request. The preset test pairs with
 * a FreshStart.Then companion that expects the same crop and button selection after a new start.
 * The lens test reuses the wide-lens setup from SettingsRestartTest and switches between cameras.
 */
package app.camera2.controls;

import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import lw.brivirio.mcpro24fps.R;

import host.FreshStart;
import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static standin.StandInSession.lastRepeatingRequest;

/** Zoom and lens: the preset buttons and the lens bar built for the opened camera put their zoom into the request. */
@RunWith(FreshStart.class)
public class ZoomControlsTest {
    /**
     * The 2x preset is checked through the crop region: 2000 by 1500, each within 20 pixels.
     */
    static void assertCropAt2x(CaptureRequest request) {
        Rect crop = request.get(CaptureRequest.SCALER_CROP_REGION);
        assertEquals(2000, crop.width(), 20);
        assertEquals(1500, crop.height(), 20);
    }

    /**
     * Manual exposure is set first, and the zoomed request must still carry the 12.6 ms exposure
     * that the screen shows as 1/79.
     */
    @Test
    @FreshStart.Then("thePresetZoomIsBack")
    public void aPresetButtonZoomsThePreviewAndKeepsTheExposureTheScreenShows() throws Exception {
        Host s = Host.start();
        ExposureControlsTest.awaitRunningExposure(s);
        s.click(R.id.switch_exposure);
        s.click(R.id.exposure);
        assertEquals("1/79", ((TextView) s.view(R.id.screen_shutter)).getText().toString());
        Button x2 = s.c.zoomButtonBar.findViewWithTag("zoomvalue2.0");
        assertEquals("x2.0", x2.getText().toString());
        x2.performClick();
        s.settle();
        CaptureRequest zoomed = lastRepeatingRequest();
        assertCropAt2x(zoomed);
        assertEquals(Long.valueOf(12_600_000L), zoomed.get(CaptureRequest.SENSOR_EXPOSURE_TIME));
        assertTrue(x2.isSelected());
        assertFalse(s.c.zoomButtonBar.findViewWithTag("zoomvalue1.0").isSelected());
    }

    public void thePresetZoomIsBack() {
        Host s = Host.start();
        assertCropAt2x(lastRepeatingRequest());
        // the zoom bar marks the zoom the camera runs
        assertTrue(s.c.zoomButtonBar.findViewWithTag("zoomvalue2.0").isSelected());
        assertFalse(s.c.zoomButtonBar.findViewWithTag("zoomvalue1.0").isSelected());
    }

    /**
     * The 0.6 button exists because of the wide range set up before start. Switching to camera 1
     * drops the 0.6 ratio, and switching back brings it again.
     */
    @Test
    public void theWideLensIsTheBackCamerasOwn() {
        Host s = SettingsRestartTest.startWithWideLens();
        assertEquals(View.VISIBLE, s.c.lensBar.getVisibility());
        Button wide = s.c.zoomButtonBar.findViewWithTag("zoomvalue0.6");
        assertEquals("x0.6", wide.getText().toString());
        wide.performClick();
        s.settle();
        assertEquals(0.6f, lastRepeatingRequest().get(CaptureRequest.CONTROL_ZOOM_RATIO), 0.001f);
        assertTrue(wide.isSelected());

        // the front camera opens without the back camera's lens, and the back one gets it again
        s.click(R.id.camera);
        // The camera choice is saved as its id string.
        assertEquals("1", s.prefs().getString("camera", null));
        assertNotEquals(0.6f, lastRepeatingRequest().get(CaptureRequest.CONTROL_ZOOM_RATIO));
        s.click(R.id.camera);
        assertEquals(0.6f, lastRepeatingRequest().get(CaptureRequest.CONTROL_ZOOM_RATIO), 0.001f);
    }
}
