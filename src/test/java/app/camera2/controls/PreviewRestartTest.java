package app.camera2.controls;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.util.Range;
import android.view.View;

import lv.brivirio.mcpro24fps.MCNumberPicker;
import lw.brivirio.mcpro24fps.R;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;

/** A frame rate picked in the picker restarts the preview: the loading view shows until the new session runs. */
@RunWith(RobolectricTestRunner.class)
public class PreviewRestartTest {
    @Test
    public void aPickedFrameRateRestartsThePreviewBehindTheLoadingView() {
        Host s = Host.start();
        CameraCaptureSession before = s.c.captureSession;
        s.click(R.id.fps_size_button);
        // the rate wheel turned to 60 and let go picks the rate
        Host.turn((MCNumberPicker) s.view(R.id.camera_fps_picker), "60");
        assertEquals(View.VISIBLE, s.view(R.id.camera_loading).getVisibility());

        s.settle();
        assertNotNull(s.c.captureSession);
        assertNotSame(before, s.c.captureSession);
        assertEquals(View.GONE, s.view(R.id.camera_loading).getVisibility());
        assertEquals(new Range<>(60, 60), s.c.captureBuilder.get(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE));
    }
}
