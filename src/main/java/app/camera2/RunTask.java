package app.camera2;

/**
 * The two halves of a preview restart that PreviewRestartTask kind 0 splits: kind 0 runs on the UI
 * thread and shows the loading view, kind 1 runs on the executor and restarts the preview.
 */
public final class RunTask implements Runnable {
    public final PreviewRestartTask task;
    public final int kind;

    public RunTask(PreviewRestartTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CameraController camera = this.task.camera;
        switch (this.kind) {
            case 0:
                if (camera.loadingView != null) {
                    camera.loadingView.setVisibility(android.view.View.VISIBLE);
                }
                return;
            default:
                new PreviewRestartTask(camera, this.task.reason, this.task.fastRestart, 1).run();
                return;
        }
    }
}
