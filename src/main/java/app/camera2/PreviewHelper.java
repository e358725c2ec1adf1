package app.camera2;

import android.hardware.camera2.CaptureRequest;

/**
 * The preview side of a lens or zoom change: prepareSwitch cancels a running focus scan so the
 * switch starts from a settled state, refresh applies the zoom position and sends the request.
 */
public final class PreviewHelper {
    public final CameraController owner;

    public PreviewHelper(CameraController owner) {
        this.owner = owner;
    }

    public void prepareSwitch() {
        CaptureRequest.Builder builder = owner.captureBuilder;
        if (builder == null) return;
        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_CANCEL);
    }

    /** The zoom position (exposureNs) as the crop region, sent as the new repeating request. */
    public void refresh() {
        CaptureRequest.Builder builder = owner.captureBuilder;
        if (builder == null) return;
        builder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
        CameraController.applyExposure(owner);
    }
}
