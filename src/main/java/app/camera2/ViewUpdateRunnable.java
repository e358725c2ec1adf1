/*
 * Runnable carrying one UI change for the controller, chosen by action and set by value. Its
 * fields are fixed at construction, so each post repeats the same change.
 */
package app.camera2;

import android.view.View;
import android.view.WindowManager;

public final class ViewUpdateRunnable implements Runnable {
    public final int action;
    public final CameraController controller;
    public final int value;

    public ViewUpdateRunnable(CameraController cameraController, int value, int action) {
        this.action = action;
        this.controller = cameraController;
        this.value = value;
    }

    @Override
    public final void run() {
        int action = this.action;
        int value = this.value;
        CameraController cameraController = this.controller;
        switch (action) {
            case 0:
                // A positive value enables the controls; zero or below disables them and leaves
                // them visible at half opacity. The overlay is skipped when null, while
                // dependentView is always updated.
                float f = 0.5f;
                if (value > 0) {
                    OverlayView overlayView = cameraController.overlay;
                    if (overlayView != null) {
                        overlayView.controlsEnabled = true;
                        overlayView.layoutRows();
                        overlayView.dirty = true;
                    }
                    cameraController.dependentView.setFocusable(true);
                    cameraController.dependentView.setClickable(true);
                    f = 1.0f;
                } else {
                    OverlayView overlayView2 = cameraController.overlay;
                    if (overlayView2 != null) {
                        overlayView2.controlsEnabled = false;
                        overlayView2.layoutRows();
                        overlayView2.dirty = true;
                    }
                    cameraController.dependentView.setFocusable(false);
                    cameraController.dependentView.setClickable(false);
                }
                cameraController.dependentView.setAlpha(f);
                return;
            case 1:
                // For example, a value of 42 shows "42%".
                cameraController.percentText.setText(value + "%");
                return;
            case 2:
                // Value 2 brings the secondary view forward and hides the primary one; any other
                // value does the opposite. Visibility 0 is View.VISIBLE and 8 is View.GONE, so the
                // hidden view takes no layout space.
                View view = value == 2 ? cameraController.primaryView : cameraController.secondaryView;
                if (value == 2) {
                    cameraController.secondaryView.setVisibility(0);
                    cameraController.secondaryView.bringToFront();
                } else {
                    cameraController.primaryView.setVisibility(0);
                    cameraController.primaryView.bringToFront();
                }
                view.setVisibility(8);
                return;
            case 3:
                WindowManager.LayoutParams attributes = cameraController.activity.getWindow().getAttributes();
                // The attributes are read, changed and written back, because changing the returned
                // object alone does not reach the window until setAttributes is called.
                attributes.preferredDisplayModeId = value;
                cameraController.activity.getWindow().setAttributes(attributes);
                return;
            default:
                // Every other action passes value as an int, so setText takes it through its int
                // overload, unlike action 1, which builds a string.
                cameraController.statusText.setText(value);
                return;
        }
    }
}
