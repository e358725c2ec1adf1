/*
 * Restarts the camera preview for a session callback, choosing by kind. Kind 0 resets the camera
 * and starts a fresh preview tagged hidePause, and every other kind restarts the preview with
 * reason sessionRestart. All paths pass the holder's high-speed flag.
 */
package app.camera2;

import android.hardware.camera2.CaptureRequest;

public final class PreviewTask implements Runnable {

    public final SessionStateCallback holder;

    public final int kind;

    public PreviewTask(SessionStateCallback holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case(0):
                    ((CameraController) holder.target).resetCamera();
                    CameraController target = (CameraController) holder.target;
                    CaptureRequest.Builder builder = target.captureBuilder;
                    if (builder != null) {
                        // The builder tag is set only when no tag was recorded yet, while
                        // requestTag is set whenever a builder exists.
                        if (target.requestTag == null) {
                            builder.setTag("hidePause");
                        }
                        target.requestTag = "hidePause";
                    }
                    target.startPreview("startPreview hidePause", holder.highSpeed);
                    break;
            case(1):
                CameraController.restartPreview("sessionRestart", (CameraController) holder.target, holder.highSpeed);
                break;
            default:
                CameraController.restartPreview("sessionRestart", (CameraController) holder.target, holder.highSpeed);
                break;
        }
    }
}
