package app.camera2.recording;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import app.camera2.CameraController;
import lv.brivirio.mcpro24fps.MainActivity;
import lw.brivirio.mcpro24fps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInCamera;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecordProbeTest {
    static void drain() throws Exception {
        for (int i = 0; i < 5; i++) {
            CameraController.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void probe() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        StandInCamera.register(app);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        drain();
        CameraController c = a.cameraFragment;
        System.out.println("PROBE before encoder=" + c.encoder + " handler=" + c.handler + " session=" + c.captureSession + " audioMode=" + CameraController.audioMode);
        a.findViewById(R.id.video).performClick();
        drain();
        System.out.println("PROBE after isRunning=" + c.isRunning + " isRecording=" + c.isRecording + " q=" + c.sampleQueue + " sessions=" + c.muxerSessions + " uri=" + c.outputUri + " path=" + c.outputPath + " soundState=" + CameraController.soundState + " audioMode=" + CameraController.audioMode);
    }
}
