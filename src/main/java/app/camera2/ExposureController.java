package app.camera2;

import android.hardware.camera2.CaptureRequest;

/**
 * Holds the auto exposure while a manual control is turned (AE lock on) and releases it after
 * (AE lock off); each change goes out with the next repeating request.
 */
public final class ExposureController {
    public final CameraController owner;

    public ExposureController(CameraController owner) {
        this.owner = owner;
    }

    public void hold() {
        setLock(true);
    }

    public void release() {
        setLock(false);
    }

    private void setLock(boolean locked) {
        CaptureRequest.Builder builder = owner.captureBuilder;
        if (builder == null) return;
        builder.set(CaptureRequest.CONTROL_AE_LOCK, locked);
        owner.setRepeatingRequest(builder);
    }
}
