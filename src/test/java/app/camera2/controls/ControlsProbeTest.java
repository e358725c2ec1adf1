package app.camera2.controls;

import android.Manifest;
import android.app.Application;
import android.hardware.camera2.CaptureRequest;
import android.os.Looper;

import app.camera2.CameraController;
import lv.brivirio.mcpro24fps.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StandInCamera;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ControlsProbeTest {
    @Test
    public void probe() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        StandInCamera.register(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 5; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(200); }
        CameraController c = controller.get().cameraFragment;
        System.out.println("PROBE builder=" + c.captureBuilder + " session=" + c.captureSession + " device=" + c.cameraDevice
            + " iso=" + CameraController.iso + " isoRange=" + c.isoRange + " exposureMode=" + CameraController.exposureMode
            + " focusMode=" + c.focusMode);
        if (c.captureBuilder != null) System.out.println("PROBE sens=" + c.captureBuilder.get(CaptureRequest.SENSOR_SENSITIVITY));
    }
}
