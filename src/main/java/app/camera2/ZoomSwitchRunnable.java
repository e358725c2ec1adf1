package app.camera2;

import android.hardware.camera2.CaptureRequest;
import android.os.Build;

/**
 * The steps of a lens switch button (ZoomClickListener action 0): kind 0 switches while idle and
 * marks the button, kind 1 switches while recording (the button bar stays as it is), kind 2 (on
 * the background executor) saves the chosen zoom for the camera.
 */
public final class ZoomSwitchRunnable implements Runnable {
    public final ZoomClickListener listener;
    public final int kind;

    public ZoomSwitchRunnable(ZoomClickListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        CameraController c = listener.controller;
        float zoom = CameraController.selectedZoom;
        if (kind == 2) {
            c.appStateHelper.saveFloat("selected_zoom_" + CameraController.cameraId, zoom);
            return;
        }
        // A logical multi-camera switches its lenses by the zoom ratio (below 1 is the wide lens).
        if (Build.VERSION.SDK_INT >= 30 && c.captureBuilder != null) {
            c.captureBuilder.set(CaptureRequest.CONTROL_ZOOM_RATIO, zoom);
            c.setRepeatingRequest(c.captureBuilder);
        } else {
            c.applyZoom(zoom);
        }
        if (kind == 0) c.highlightZoomValue(zoom);
    }
}
