/*
 * Runs one of two preview actions for a CameraController. Id 0 applies the focus settings and then
 * sends the capture builder as the repeating request, so focus changes reach the preview; any
 * other id refreshes the preview state.
 */
package app.camera2;

public final class PreviewUpdateRunnable implements Runnable {
    public final int actionId;
    public final CameraController controller;

    public PreviewUpdateRunnable(CameraController controller, int actionId) {
        this.actionId = actionId;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0: {
                controller.applyFocusSettings();
                controller.setRepeatingRequest(controller.captureBuilder);
                break;
            }
            default: {
                controller.refreshPreviewState();
                break;
            }
        }
    }
}
