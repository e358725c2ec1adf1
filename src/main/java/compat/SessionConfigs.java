/*
 * Checks for SessionConfiguration support and builds SessionConfiguration objects for capture
 * sessions. prepare and checkAvailable throw UnsupportedOperationException below API 28, so
 * callers should run one of them before either factory, because both factories construct the class
 * directly. create always uses the regular session type, while newSessionConfiguration lets the
 * caller pick it.
 */
package compat;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.params.OutputConfiguration;
import android.hardware.camera2.params.SessionConfiguration;
import android.os.Build;

import java.util.List;
import java.util.concurrent.Executor;

/** SessionConfiguration (API 28) for the capture session paths. */
public final class SessionConfigs {
    private SessionConfigs() {
    }

    /** Fails below API 28, where SessionConfiguration does not exist. */
    public static void prepare() {
        if (Build.VERSION.SDK_INT < 28) {
            throw new UnsupportedOperationException("SessionConfiguration needs API 28");
        }
    }

    /**
     * Runs the same API 28 check as prepare, under another name.
     */
    public static void checkAvailable() {
        prepare();
    }

    public static SessionConfiguration newSessionConfiguration(int sessionType, List<OutputConfiguration> outputs, Executor executor, CameraCaptureSession.StateCallback callback) {
        return new SessionConfiguration(sessionType, outputs, executor, callback);
    }

    /**
     * Shorthand for newSessionConfiguration with SESSION_REGULAR; the outputs, executor and
     * callback are passed straight through.
     */
    public static SessionConfiguration create(List<OutputConfiguration> outputs, Executor executor, CameraCaptureSession.StateCallback callback) {
        return new SessionConfiguration(SessionConfiguration.SESSION_REGULAR, outputs, executor, callback);
    }
}
