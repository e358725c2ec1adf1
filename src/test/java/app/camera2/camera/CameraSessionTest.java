package app.camera2.camera;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Looper;
import android.os.PowerManager;

import app.camera2.Binding;
import app.camera2.CameraController;
import host.Host;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import lv.brivirio.mcpro24fps.MainActivity;

import lw.brivirio.mcpro24fps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowToast;

import standin.StandInSession;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The camera screen from the start, on the stand-in camera: open, capture session and repeating
 * request, camera switch, disconnect, per-frame results on the info overlay, per-device size
 * tables, a second display, headset broadcasts and thermal warnings.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraSessionTest {
    Host host;

    /** The app from the host's start: the preview view gets its texture after layout and the session is built. */
    CameraController start() {
        host = Host.start();
        return host.c;
    }

    /** Waits, the main looper's clock going along, until the condition holds (the camera runs on its own thread). */
    static void await(BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void startOpensTheCameraConfiguresASessionAndSetsTheRepeatingRequest() throws Exception {
        CameraController c = start();
        assertEquals(0, ShadowToast.shownToastCount()); // the camera opened onto the preview's surface
        assertNotNull(c.cameraDevice);
        assertNotNull(c.captureSession);
        assertTrue(c.sessionReady);
        assertNotNull(c.encoder);
        CaptureRequest request = StandInSession.lastRepeatingRequest();
        assertNotNull(request);
        // The session's first (tagged) result takes the loading view away.
        assertEquals(android.view.View.GONE, c.loadingView.getVisibility());
        assertEquals(CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_VIDEO, (int) request.get(CaptureRequest.CONTROL_AF_MODE));
        // A first start, with nothing saved, runs automatic exposure and white balance.
        assertEquals(CaptureRequest.CONTROL_AE_MODE_ON, (int) request.get(CaptureRequest.CONTROL_AE_MODE));
        assertEquals(CaptureRequest.CONTROL_AWB_MODE_AUTO, (int) request.get(CaptureRequest.CONTROL_AWB_MODE));
    }

    @Test
    public void theCameraButtonReopensOnTheNextCameraWithANewSession() throws Exception {
        CameraController c = start();
        assertEquals("0", c.cameraDevice.getId());
        CameraCaptureSession first = c.captureSession;
        c.screenRoot.findViewById(R.id.camera).performClick();
        host.settle();
        assertNotNull(c.cameraDevice);
        assertEquals("1", c.cameraDevice.getId());
        assertNotNull(c.captureSession);
        assertTrue(c.captureSession != first);
        assertTrue(c.sessionReady);
    }

    @Test
    public void aSecondDisplayGetsThePreviewAsTheHdmiSettingSaysUntilItIsRemoved() throws Exception {
        CameraController c = start();
        int id = ShadowDisplayManager.addDisplay("w1920dp-h1080dp");
        // The display is taken up one second after it appears, with HDMI on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        host.settle();
        assertNull(c.presentation);
        host.click(R.id.hdmi);
        assertNotNull(c.presentation);
        assertTrue(c.presentation.isShowing());
        assertEquals(id, c.presentation.getDisplay().getDisplayId());
        assertTrue(c.presentation.previewView.getParent() != null);
        // The preview restarts for the display: the session is set up in the presentation's mode
        // (HDMI 1, the preview on it), whose view then waits for its surface (which Robolectric's
        // SurfaceView never makes).
        assertEquals(1, c.lastMode);

        Binding shown = c.presentation;
        ShadowDisplayManager.removeDisplay(id);
        host.settle();
        assertNull(c.presentation);
        assertFalse(shown.isShowing());
    }

    @Test
    public void headsetBroadcastsPickTheAudioRouteAndBluetoothWins() throws Exception {
        CameraController c = start();
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("microphone", 1));
        host.settle();
        assertEquals(1, (int) c.receiverState);
        context.sendBroadcast(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
                .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTED));
        host.settle();
        assertEquals(2, (int) c.receiverState);
        // While the Bluetooth link holds, a wired headset change is ignored.
        context.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", 0));
        host.settle();
        assertEquals(2, (int) c.receiverState);
        context.sendBroadcast(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
                .putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED));
        host.settle();
        assertEquals(0, (int) c.receiverState);
    }

    @Test
    public void aDisconnectedCameraIsDroppedAndReported() throws Exception {
        CameraController c = start();
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).triggerDisconnect();
        host.settle();
        assertNull(c.cameraDevice);
        assertFalse(c.sessionReady);
        assertEquals("Camera error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterACameraErrorTheRetryButtonOpensTheCameraAgain() throws Exception {
        CameraController c = start();
        android.view.View retry = c.screenRoot.findViewById(R.id.camera_exception_button);
        assertEquals(android.view.View.GONE, retry.getVisibility());
        CameraManager manager = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(manager).triggerDisconnect();
        host.settle();
        assertEquals(android.view.View.VISIBLE, retry.getVisibility());
        retry.performClick();
        host.settle();
        assertEquals(android.view.View.GONE, retry.getVisibility());
        assertNotNull(c.cameraDevice);
        assertTrue(c.sessionReady);
    }

    @Test
    public void theCamerasResultsPutItsExposureAndFrameRateOnTheInfoOverlay() throws Exception {
        CameraController c = start();
        c.screenRoot.findViewById(R.id.allinfo_fps).performClick(); // the frame rate line of the info settings
        // Automatic exposure: the camera picks 1/100 s at ISO 200 for its scene, at 30 frames a
        // second. The text is refreshed about twice a second, the frame rate from the sensor's
        // timestamps.
        await(() -> "30.0 fps".equals(c.overlay.fpsText) && "ISO 200".equals(c.overlay.maxLabel));
        assertEquals("1/100", c.overlay.minLabel);

        // Manual exposure: the results carry the sensitivity that the request asks for.
        c.screenRoot.findViewById(R.id.switch_exposure).performClick();
        c.screenRoot.findViewById(R.id.iso_up).performClick();
        c.screenRoot.findViewById(R.id.iso_up).performClick();
        String iso = "ISO " + StandInSession.lastRepeatingRequest().get(CaptureRequest.SENSOR_SENSITIVITY);
        assertFalse("ISO 200".equals(iso));
        await(() -> iso.equals(c.overlay.maxLabel));
    }

    @Test
    public void thermalStatusWarnsOnceAPhaseAndCriticalLatches() throws Exception {
        CameraController c = start();
        Context context = RuntimeEnvironment.getApplication();
        PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        shadowOf(power).setCurrentThermalStatus(PowerManager.THERMAL_STATUS_SEVERE);
        host.settle();
        assertEquals(context.getString(R.string.m_ni_high_heat_alert), ShadowToast.getTextOfLatestToast());
        shadowOf(power).setCurrentThermalStatus(PowerManager.THERMAL_STATUS_CRITICAL);
        host.settle();
        assertEquals(context.getString(R.string.m_ni_overheat_alert), ShadowToast.getTextOfLatestToast());
        int shown = ShadowToast.shownToastCount();
        shadowOf(power).setCurrentThermalStatus(PowerManager.THERMAL_STATUS_EMERGENCY);
        host.settle();
        assertEquals(shown, ShadowToast.shownToastCount());
    }
}
