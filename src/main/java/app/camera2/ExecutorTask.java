/*
 * Runnable that, when run, wraps itself in a CameraActionRunnable and submits it to
 * CameraController's shared executor, and skips the submit once that executor is shut down.
 */
package app.camera2;

public final class ExecutorTask implements Runnable {
    public final RecordingRunnable controller;
    public final int mode;
    public ExecutorTask(RecordingRunnable controller, int mode) {
        this.mode = mode;
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Mode 0 submits action 3, and every other mode submits action 4.
        switch (mode) {
            case 0: {
                if (!CameraController.executor.isShutdown()) {
                    CameraController.executor.execute(new CameraActionRunnable(3, this));
                }
                break;
            }
            default: {
                if (!CameraController.executor.isShutdown()) {
                    CameraController.executor.execute(new CameraActionRunnable(4, this));
                }
                break;
            }
        }
    }
}
