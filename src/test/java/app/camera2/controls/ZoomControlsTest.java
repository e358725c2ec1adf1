package app.camera2.controls;

import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.view.View;

import app.camera2.CameraController;
import lw.brivirio.mcpro24fps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Zoom: the preset buttons built for the opened camera put their zoom into the request. */
@RunWith(RobolectricTestRunner.class)
public class ZoomControlsTest {
    @Test
    public void aPresetButtonZoomsThePreviewAndIsMarked() {
        Screen s = Screen.start();
        assertEquals(s.c.zoomValues.length, s.c.zoomButtonBar.getChildCount());
        View x2 = s.c.zoomButtonBar.findViewWithTag("zoomvalue2.0");
        x2.performClick();
        s.settle();
        Rect crop = s.c.captureBuilder.get(CaptureRequest.SCALER_CROP_REGION);
        assertEquals(2000, crop.width(), 20);
        assertEquals(1500, crop.height(), 20);
        assertTrue(x2.isSelected());
        assertTrue(!s.c.zoomButtonBar.findViewWithTag("zoomvalue1.0").isSelected());
    }
}
