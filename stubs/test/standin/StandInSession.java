package standin;

import android.app.Application;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.RggbChannelVector;
import android.hardware.camera2.params.SessionConfiguration;
import android.os.Handler;
import android.util.Range;
import android.view.Surface;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.LockSupport;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraDeviceImpl;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the camera device's capture pipeline, on Robolectric's capture session (which
 * takes requests and never answers). While a session has a repeating request, its sensor thread
 * captures a frame every frame duration (on the monotonic clock, as the sensor's timestamps): it
 * writes the frame into the request's target surfaces (an encoder's input surface takes it, see
 * StandInCodec) and delivers the frame's result on the session's handler, with the values the
 * request asked for; in auto modes it picks them itself, as a camera's AE, AF and AWB would, and
 * reports their states converging. A single capture goes in as the next frame. The thread ends
 * with the session, its camera, or the test (a new application). Device, the camera device's part,
 * keeps the outputs that a session was configured with.
 */
@Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
public class StandInSession extends ShadowCameraCaptureSessionImpl {
    /** The last repeating request any session was given (what the device was asked to do). */
    static volatile CaptureRequest lastRequest;

    /** Frames a search or scan of AE, AF and AWB takes before it settles. */
    private static final int SETTLE_FRAMES = 5;

    @RealObject
    private CameraCaptureSession session;
    private volatile Capture repeating;
    private final Queue<Capture> singles = new ConcurrentLinkedQueue<>();
    private volatile boolean closed;
    private Thread sensor;
    private int sequence;
    // The 3A state: frames since the AE target, the AF mode (or its trigger) or the AWB mode changed.
    private int aeFrames, afFrames, awbFrames;
    private Object aeTarget, afMode, awbMode;
    private boolean afTriggered;

    private static final class Capture {
        final CaptureRequest request;
        final CameraCaptureSession.CaptureCallback callback;
        final Handler handler;

        Capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            this.request = request;
            this.callback = callback;
            this.handler = handler;
        }
    }

    public static CaptureRequest lastRepeatingRequest() {
        return lastRequest;
    }

    /** The outputs (with their dynamic range profiles) of the last session a camera was asked for in a SessionConfiguration. */
    public static List<OutputConfiguration> lastSessionOutputs() {
        return Device.lastOutputs;
    }

    /** The camera device's part of a session: it takes the outputs as they are configured. */
    @Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl", isInAndroidSdk = false)
    public static class Device extends ShadowCameraDeviceImpl {
        static volatile List<OutputConfiguration> lastOutputs;

        @Implementation
        @Override
        protected void createCaptureSession(SessionConfiguration config) throws android.hardware.camera2.CameraAccessException {
            lastOutputs = config.getOutputConfigurations();
            super.createCaptureSession(config);
        }
    }

    @Implementation
    @Override
    protected synchronized int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
        repeating = new Capture(request, callback, handler);
        lastRequest = request;
        startSensor();
        return ++sequence;
    }

    @Implementation
    @Override
    protected synchronized int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
        singles.add(new Capture(request, callback, handler));
        startSensor();
        return ++sequence;
    }

    @Implementation
    protected void stopRepeating() {
        repeating = null;
    }

    @Implementation
    @Override
    protected void close() {
        closed = true;
        super.close();
    }

    private void startSensor() {
        if (sensor != null) return;
        Application application = RuntimeEnvironment.application;
        Object camera = ReflectionHelpers.getField(session, "mDeviceImpl");
        sensor = new Thread(() -> {
            long frameTime = System.nanoTime();
            while (!closed && RuntimeEnvironment.application == application
                    && (camera == null || !(Boolean) ReflectionHelpers.getField(Shadow.extract(camera), "closed"))) {
                Capture capture = singles.poll();
                if (capture == null) capture = repeating;
                if (capture == null) {
                    LockSupport.parkNanos(5_000_000L);
                    frameTime = System.nanoTime();
                    continue;
                }
                long duration = frameDuration(capture.request);
                frameTime += duration;
                LockSupport.parkNanos(frameTime - System.nanoTime());
                long late = System.nanoTime() - frameTime;
                if (late > 1_000_000_000L) frameTime += late / duration * duration; // the frames missed while the host stalled
                TotalCaptureResult result = result(capture.request, frameTime);
                for (Surface target : capture.request.getTargets()) StandInCodec.frame(target, frameTime);
                Capture delivered = capture;
                if (capture.callback != null && capture.handler != null && !capture.handler.post(
                        () -> delivered.callback.onCaptureCompleted(session, delivered.request, result))) {
                    break;
                }
            }
        }, "standin-camera-sensor");
        sensor.setDaemon(true);
        sensor.start();
    }

    private static <T> T get(CaptureRequest request, CaptureRequest.Key<T> key, T fallback) {
        T value = request.get(key);
        return value != null ? value : fallback;
    }

    private static boolean manual(CaptureRequest request, CaptureRequest.Key<Integer> mode) {
        return get(request, CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO) == CameraMetadata.CONTROL_MODE_OFF
                || get(request, mode, 1) == 0;
    }

    /** Manual exposure runs at the requested frame duration (at least the exposure), else at the top of the AE fps range. */
    private static long frameDuration(CaptureRequest request) {
        if (manual(request, CaptureRequest.CONTROL_AE_MODE)) {
            return Math.max(get(request, CaptureRequest.SENSOR_FRAME_DURATION, 33_333_333L), get(request, CaptureRequest.SENSOR_EXPOSURE_TIME, 0L));
        }
        return 1_000_000_000L / get(request, CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range<>(30, 30)).getUpper();
    }

    private TotalCaptureResult result(CaptureRequest request, long timestamp) {
        TotalCaptureResultBuilder result = TotalCaptureResultBuilder.newBuilder();
        long duration = frameDuration(request);
        result.set(CaptureResult.SENSOR_TIMESTAMP, timestamp);
        result.set(CaptureResult.SENSOR_FRAME_DURATION, duration);
        result.set(CaptureResult.CONTROL_MODE, get(request, CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO));

        // AE: a scene that wants exposure x ISO = 2 (1/100 s at ISO 200), times the compensation.
        int aeMode = get(request, CaptureRequest.CONTROL_AE_MODE, CameraMetadata.CONTROL_AE_MODE_ON);
        result.set(CaptureResult.CONTROL_AE_MODE, aeMode);
        if (manual(request, CaptureRequest.CONTROL_AE_MODE)) {
            result.set(CaptureResult.SENSOR_EXPOSURE_TIME, get(request, CaptureRequest.SENSOR_EXPOSURE_TIME, duration / 2));
            result.set(CaptureResult.SENSOR_SENSITIVITY, get(request, CaptureRequest.SENSOR_SENSITIVITY, 100));
            result.set(CaptureResult.CONTROL_AE_STATE, CameraMetadata.CONTROL_AE_STATE_INACTIVE);
        } else {
            int compensation = get(request, CaptureRequest.CONTROL_AE_EXPOSURE_COMPENSATION, 0);
            long exposure = Math.min(duration, 10_000_000L);
            result.set(CaptureResult.SENSOR_EXPOSURE_TIME, exposure);
            result.set(CaptureResult.SENSOR_SENSITIVITY, (int) Math.max(50, Math.min(3200, Math.round(2e9 * Math.pow(2, compensation / 6.0) / exposure))));
            if (!Integer.valueOf(compensation).equals(aeTarget)) {
                aeTarget = compensation;
                aeFrames = 0;
            }
            result.set(CaptureResult.CONTROL_AE_STATE, get(request, CaptureRequest.CONTROL_AE_LOCK, false) ? CameraMetadata.CONTROL_AE_STATE_LOCKED
                    : aeFrames++ < SETTLE_FRAMES ? CameraMetadata.CONTROL_AE_STATE_SEARCHING : CameraMetadata.CONTROL_AE_STATE_CONVERGED);
        }
        copy(request, result, CaptureRequest.CONTROL_AE_REGIONS, CaptureResult.CONTROL_AE_REGIONS);

        // AF: the scene stands 2 m away (0.5 diopters); a trigger starts a scan that locks.
        int mode = get(request, CaptureRequest.CONTROL_AF_MODE, CameraMetadata.CONTROL_AF_MODE_OFF);
        int trigger = get(request, CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
        result.set(CaptureResult.CONTROL_AF_MODE, mode);
        if (!Integer.valueOf(mode).equals(afMode) || trigger != CameraMetadata.CONTROL_AF_TRIGGER_IDLE) {
            afMode = mode;
            afFrames = 0;
            afTriggered = trigger == CameraMetadata.CONTROL_AF_TRIGGER_START;
        }
        boolean settled = afFrames++ >= SETTLE_FRAMES;
        int afState = CameraMetadata.CONTROL_AF_STATE_INACTIVE;
        float distance = 0.5f;
        if (mode == CameraMetadata.CONTROL_AF_MODE_OFF || manual(request, CaptureRequest.CONTROL_AF_MODE)) {
            distance = get(request, CaptureRequest.LENS_FOCUS_DISTANCE, 0f);
        } else if (afTriggered) {
            afState = settled ? CameraMetadata.CONTROL_AF_STATE_FOCUSED_LOCKED : CameraMetadata.CONTROL_AF_STATE_ACTIVE_SCAN;
        } else if (mode == CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_VIDEO || mode == CameraMetadata.CONTROL_AF_MODE_CONTINUOUS_PICTURE) {
            afState = settled ? CameraMetadata.CONTROL_AF_STATE_PASSIVE_FOCUSED : CameraMetadata.CONTROL_AF_STATE_PASSIVE_SCAN;
        }
        result.set(CaptureResult.CONTROL_AF_STATE, afState);
        result.set(CaptureResult.LENS_FOCUS_DISTANCE, distance);
        copy(request, result, CaptureRequest.CONTROL_AF_REGIONS, CaptureResult.CONTROL_AF_REGIONS);

        // AWB: daylight gains for the scene; manual white balance reports the requested gains.
        int awb = get(request, CaptureRequest.CONTROL_AWB_MODE, CameraMetadata.CONTROL_AWB_MODE_AUTO);
        result.set(CaptureResult.CONTROL_AWB_MODE, awb);
        if (!Integer.valueOf(awb).equals(awbMode)) {
            awbMode = awb;
            awbFrames = 0;
        }
        boolean awbOff = manual(request, CaptureRequest.CONTROL_AWB_MODE);
        result.set(CaptureResult.COLOR_CORRECTION_GAINS, awbOff
                ? get(request, CaptureRequest.COLOR_CORRECTION_GAINS, new RggbChannelVector(1, 1, 1, 1)) : new RggbChannelVector(2.0f, 1, 1, 1.6f));
        result.set(CaptureResult.CONTROL_AWB_STATE, awbOff ? CameraMetadata.CONTROL_AWB_STATE_INACTIVE
                : get(request, CaptureRequest.CONTROL_AWB_LOCK, false) ? CameraMetadata.CONTROL_AWB_STATE_LOCKED
                : awbFrames++ < SETTLE_FRAMES ? CameraMetadata.CONTROL_AWB_STATE_SEARCHING : CameraMetadata.CONTROL_AWB_STATE_CONVERGED);
        copy(request, result, CaptureRequest.CONTROL_AWB_REGIONS, CaptureResult.CONTROL_AWB_REGIONS);

        copy(request, result, CaptureRequest.SCALER_CROP_REGION, CaptureResult.SCALER_CROP_REGION);
        copy(request, result, CaptureRequest.CONTROL_ZOOM_RATIO, CaptureResult.CONTROL_ZOOM_RATIO);
        return result.build();
    }

    private static <T> void copy(CaptureRequest request, TotalCaptureResultBuilder result, CaptureRequest.Key<T> from, CaptureResult.Key<T> to) {
        T value = request.get(from);
        if (value != null) result.set(to, value);
    }
}
