package app.camera2.controls;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.util.Range;
import android.view.View;
import android.widget.Button;

import app.camera2.CameraController;
import lw.brivirio.mcpro24fps.R;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Zoom and lens: the preset buttons and the lens bar built for the opened camera put their zoom into the request. */
@RunWith(RobolectricTestRunner.class)
public class ZoomControlsTest {
    @Test
    public void aPresetButtonZoomsThePreviewAndIsMarked() {
        Host s = Host.start();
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

    @Test
    public void presetButtonsAreLabelledWithTheirZoomRatios() {
        Host s = Host.start();
        for (float zoom : s.c.zoomValues) {
            assertEquals("x" + zoom, ((Button) s.c.zoomButtonBar.findViewWithTag("zoomvalue" + zoom)).getText().toString());
        }
    }

    @Test
    public void aCameraWithAWideLensGetsLensButtonsThatSwitchByTheZoomRatio() throws Exception {
        Host s = Host.start();
        assertEquals(View.GONE, s.c.lensBar.getVisibility());
        // The back camera as a logical camera with a wide lens: its zoom ratio range starts below 1x.
        CameraManager manager = (CameraManager) s.activity.getSystemService(Context.CAMERA_SERVICE);
        ShadowCameraCharacteristics back = Shadow.extract(manager.getCameraCharacteristics("0"));
        back.set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, new Range<>(0.6f, 8f));
        s = s.restart();
        assertEquals(View.VISIBLE, s.c.lensBar.getVisibility());
        assertEquals(View.VISIBLE, s.c.lensButtonWide.getVisibility());
        assertEquals(2, s.c.zoomButtonBar.getChildCount());
        Button wide = s.c.zoomButtonBar.findViewWithTag("zoomvalue0.6");
        assertEquals("x0.6", wide.getText().toString());
        wide.performClick();
        s.settle();
        assertEquals(0.6f, s.c.captureBuilder.get(CaptureRequest.CONTROL_ZOOM_RATIO), 0.001f);
        assertEquals(0.6f, s.prefs().getFloat("selected_zoom_" + CameraController.cameraId, 0f), 0.001f);
        assertTrue(wide.isSelected());
    }

    @Test
    public void theSavedLensGoesIntoTheRequestAfterARestart() throws Exception {
        Host s = Host.start();
        CameraManager manager = (CameraManager) s.activity.getSystemService(Context.CAMERA_SERVICE);
        ShadowCameraCharacteristics back = Shadow.extract(manager.getCameraCharacteristics("0"));
        back.set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, new Range<>(0.6f, 8f));
        s = s.restart();
        s.c.lensButtonWide.performClick();
        s.settle();
        CameraController.selectedZoom = 1.0f;
        s = s.restart();
        assertEquals(0.6f, s.c.captureBuilder.get(CaptureRequest.CONTROL_ZOOM_RATIO), 0.001f);
    }
}
