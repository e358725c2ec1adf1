/*
 * Reacts to display changes only while CameraController.sessionCount is above zero. When a display
 * is removed and a presentation is showing, it checks whether the presentation's display is still
 * the last presentation-category display. If it is not, it marks the presentation as removed and
 * hands the loss over to recording or closes the presentation. An added display schedules
 * CameraActionRunnable code 20 one second later.
 */
package app.camera2;

import android.hardware.display.DisplayManager;
import android.view.Display;

public final class HdmiDisplayListener implements DisplayManager.DisplayListener {

    public final CameraController owner;

    public HdmiDisplayListener(CameraController cameraActivity) {
        owner = cameraActivity;
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
        if (CameraController.sessionCount > 0) {
            if (owner.presentation != null) {
                Display[] displays = owner.displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
                // The presentation's display is no longer the last presentation display
                if (displays.length <= 0 || displays[displays.length - 1] != owner.presentation.getDisplay()) {
                    owner.presentationRemoved = true;
                    if (owner.isRecording) {
                        owner.handleDisplayLost();
                    } else {
                        CameraController.closePresentation("onDisplayRemoved", owner, false);
                    }
                }
            }
        }
    }

    @Override
    public final void onDisplayAdded(int displayId) {
        if (CameraController.sessionCount > 0) {
            // The one-second delay on the UI handler runs the action after the new display's
            // arrival has been reported.
            owner.uiHandler.postDelayed(new CameraActionRunnable(20, this), 1000L);
        }
    }

    @Override
    public final void onDisplayChanged(int displayId) {
    }
}
