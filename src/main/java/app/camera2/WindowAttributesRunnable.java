/*
 * Runnable that applies a held LayoutParams object to the controller's activity window when run.
 * Every action value leads to the same setAttributes call, and the parameters are applied as they
 * stand when run executes.
 */
package app.camera2;

import android.view.WindowManager;

public final class WindowAttributesRunnable implements Runnable {
    public final int action;
    public final CameraController controller;
    public final WindowManager.LayoutParams layoutParams;

    public WindowAttributesRunnable(CameraController cameraController, WindowManager.LayoutParams layoutParams, int action) {
        this.action = action;
        this.controller = cameraController;
        this.layoutParams = layoutParams;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.controller.activity.getWindow().setAttributes(this.layoutParams);
                return;
            default:
                this.controller.activity.getWindow().setAttributes(this.layoutParams);
                return;
        }
    }
}
