/*
 * Creates a camera capture session for the controller's output surfaces and is meant to run as a
 * Runnable. On API level 28 or newer, with a frame rate of at most 60, each surface is wrapped in
 * an OutputConfiguration and the session is built from a SessionConfiguration on the shared camera
 * executor. Otherwise the list-based createCaptureSession is used with the controller's background
 * handler. In both paths, session state callbacks go to a CaptureSessionCallback that receives
 * this creator. Every caught failure clears the controller's creatingSession flag so that a later
 * attempt can start.
 */
package app.camera2;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.os.Build;
import android.view.Surface;

import java.util.ArrayList;

import compat.SessionConfigs;

public final class CaptureSessionCreator implements Runnable {
    public final CameraController settings;
    public final String cameraId;
    public final boolean flag;

    public CaptureSessionCreator(String cameraId, CameraController settings, boolean flag) {
        this.settings = settings;
        this.cameraId = cameraId;
        this.flag = flag;
    }

    @Override
    public final void run() {
        ArrayList<Surface> surfaces = this.settings.getOutputSurfaces();
        // When no surfaces are available the run does nothing and leaves creatingSession
        // unchanged.
        if (surfaces != null) {
            try {
                CaptureSessionCallback callback = new CaptureSessionCallback(this);
                ArrayList<OutputConfiguration> outputs = new ArrayList<>();

                for (Surface surface : surfaces) {
                    outputs.add(new OutputConfiguration(surface));
                }

                if (Build.VERSION.SDK_INT >= 28 && CameraController.frameRate <= 60) {
                    // A shut-down executor could not deliver session callbacks, so this case is
                    // raised as a CameraAccessException and goes through the same error path as a
                    // real access failure.
                    if (CameraController.cameraExecutor.isShutdown()) {
                        throw new CameraAccessException(3);
                    }

                    SessionConfigs.checkAvailable();
                    SessionConfiguration configuration = SessionConfigs.create(outputs, CameraController.cameraExecutor, callback);
                    this.settings.cameraDevice.createCaptureSession(configuration);
                } else {
                    this.settings.cameraDevice.createCaptureSession(surfaces, callback, this.settings.backgroundHandler);
                }
            } catch (CameraAccessException | IllegalArgumentException e) {
                e.printStackTrace();
                this.settings.handleSessionError();
                this.settings.creatingSession = false;
            } catch (Exception e) {
                this.settings.creatingSession = false;
                e.printStackTrace();
            }
        }

    }
}
