/*
 * Handles the result of setting up a camera capture session and updates the CameraController
 * reached through the creator's settings field. A failure marks the preview as not running, shows
 * a message and closes the session. A success clears the controller's session and effect
 * references, closes the session unless the static keepSessionOpen flag is set, then posts a
 * kind-2 CameraActionRunnable.
 */
package app.camera2;

import android.hardware.camera2.CameraCaptureSession;
import android.os.Handler;

public final class CaptureSessionCallback extends CameraCaptureSession.StateCallback {
    public final CaptureSessionCreator owner;


    public CaptureSessionCallback(CaptureSessionCreator creator) {
        this.owner = creator;
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession session) {
        CaptureSessionCreator captureSessionCreator = this.owner;
        CameraController cameraController = captureSessionCreator.settings;
        cameraController.previewRunning = false;
        cameraController.showMessage(0, "Preview start failed");
        session.close();
    }

    @Override
    public final void onConfigured(CameraCaptureSession session) {
        CaptureSessionCreator captureSessionCreator2 = this.owner;
        CameraController cameraController = captureSessionCreator2.settings;
        cameraController.sessionRef = null;
        cameraController.afterEffect = null;
        if (!CameraController.keepSessionOpen) {
            try {
                session.close();
            } catch (Exception exception) {

                exception.printStackTrace();
            }
        }
        Handler handler = captureSessionCreator2.settings.handler;
        // With no handler the follow-up action is skipped, and a failed post is only logged.
        if (handler != null)
            try {
                handler.post(new CameraActionRunnable(2,this));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
    }
}
