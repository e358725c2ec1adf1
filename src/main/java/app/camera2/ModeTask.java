/*
 * Runs one deferred preview step for the CameraController owned by the given CounterTimerTask,
 * choosing the step by mode. Mode 0 only calls resetPreview, and any other mode calls applyMode
 * first and then resetPreview. Both paths end with the same check: if the owner has a start
 * pending, restartRequested is set.
 */
package app.camera2;

import android.os.Build;

public final class ModeTask implements Runnable {
    public final int mode;
    public final CounterTimerTask source;

    public ModeTask(CounterTimerTask source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 is matched explicitly, so any other value (for example 1, 2 or -1) takes the
        // default path.
        switch (this.mode) {
            case 0: {
                CounterTimerTask counterTimerTask = this.source;
                CameraController.resetPreview(counterTimerTask.owner);
                CameraController cameraController = counterTimerTask.owner;
                if (cameraController.pendingStart) {
                    cameraController.restartRequested = true;
                    // Below API 29 the pending-start flag is also cleared, so only
                    // restartRequested stays set; from API 29 on, both flags stay true.
                    if (Build.VERSION.SDK_INT < 29) {
                        cameraController.pendingStart = false;
                        return;
                    }
                    return;
                }
                return;
            }
            default: {
                CounterTimerTask counterTimerTask = this.source;
                // applyMode runs before resetPreview, so the reset sees the applied mode.
                CameraController.applyMode(counterTimerTask.owner);
                CameraController.resetPreview(counterTimerTask.owner);
                CameraController cameraController = counterTimerTask.owner;
                if (cameraController.pendingStart) {
                    cameraController.restartRequested = true;
                    if (Build.VERSION.SDK_INT < 29) {
                        cameraController.pendingStart = false;
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
