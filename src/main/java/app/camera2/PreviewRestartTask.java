/*
 * Runnable whose kind picks its step in a preview restart. Kind 0 posts a RunTask of kind 0 to the
 * UI thread and, unless the shared executor is shut down, queues a RunTask of kind 1 on it. Any
 * other kind marks the controller as restarting and calls restartPreview with the reason and fast
 * flag.
 */
package app.camera2;

public final class PreviewRestartTask implements Runnable {
    public final int kind;
    public final CameraController camera;
    public final String reason;
    public final boolean fastRestart;

    public PreviewRestartTask(CameraController cameraActivity, String reason, boolean fastRestart, int kind) {
        this.kind = kind;
        this.camera = cameraActivity;
        this.reason = reason;
        this.fastRestart = fastRestart;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        CameraController cameraActivity = this.camera;
        switch (kind) {
            case 0:
                cameraActivity.activity.runOnUiThread(new RunTask(this, 0));
                if (!CameraController.executor.isShutdown()) {
                    CameraController.executor.execute(new RunTask(this, 1));
                    return;
                }
                return;
            default:
                try {
                    cameraActivity.previewRestarting = true;
                    CameraController.restartPreview("controlPreviewRestart (" + this.reason + ")", cameraActivity, this.fastRestart);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
