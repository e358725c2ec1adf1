/*
 * Serves as a task listener and as a number-picker listener, with mode choosing the behaviour.
 * Mode 0 restarts the preview on the current target when a task finishes. Mode 1 restarts the
 * camera. Mode 2 restarts the preview only once the presentation surface is usable. On failure,
 * mode 3 and any mode above it restart the session unless the owner is recording. For pickers,
 * mode 4 saves white balance, mode 5 applies a frame rate, and every other mode drives the mode
 * picker. In modes 5 and others, picker state 1 locks the other two pickers, and states 0 or 2
 * unlock them and refresh.
 */
package app.camera2;

import android.view.Surface;

import lv.brivirio.mcpro24fps.MCNumberPicker;

public final class PreviewCallbacks implements TaskListener, NumberPickerListener {

    public final CameraController owner;
    public final int mode;

    public PreviewCallbacks(CameraController cameraActivity, int i) {
        mode = i;
        owner = cameraActivity;
    }

    @Override
    public final void onFail() {
        switch (mode) {
            case 0:
                return;

            case 1:
                return;

            case 2:
                return;

            default:
                // The emergency restart is skipped during recording, so a failure does not
                // interrupt a recording.
                if (!owner.isRecording) {
                    owner.showMessage(1, "Emergency preview session restart");
                    owner.restartSession(true);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onDone() {
        switch (mode) {
            case 0:
                CameraController.restartPreview(CameraController.previewTarget, owner, false);
                return;

            case 1:
                owner.restartCamera("MCCallbacks presentationRestart", false);
                return;

            case 2:
                // If the presentation's surface is missing or invalid, the owner's
                // previewCallbacks are installed as the presentation's previewConfig and as the
                // preview view's render callbacks, and nothing restarts now. Without a
                // presentation, or with a valid surface, the preview restarts with a null target.
                if (owner.presentation != null) {
                    Surface surface = owner.presentation.getPreviewSurface();
                    PreviewCallbacks callbacks = owner.previewCallbacks;
                    if (surface == null || !owner.presentation.getPreviewSurface().isValid()) {
                        Binding presentation = owner.presentation;
                        presentation.previewConfig = callbacks;
                        presentation.previewView.setRenderCallbacks(callbacks);
                        return;
                    }
                }
                CameraController.restartPreview(null, owner, false);
                return;

            case 3:
                return;
        }
    }

    @Override
    public final void onValueChanged(MCNumberPicker numberPicker, int i) {
        switch (mode) {
            case 4:
                if (i != 0) {
                    return;
                }
                // White balance is saved and applied only in picker state 0 and only while
                // whiteBalanceMode equals 0.
                if (CameraController.whiteBalanceMode.equals(0)) {
                    owner.appStateHelper.saveWhiteBalance();
                    owner.appStateHelper.apply();
                    return;
                }
                return;

            case 5:
                if (!numberPicker.isEnabled()) {
                    return;
                }
                // State 1 disables the resolution and mode pickers while this frame-rate picker
                // changes.
                if (i == 1) {
                    owner.resolutionPicker.setEnabled(false);
                    owner.modePicker.setEnabled(false);
                    return;
                } else if (i == 2 || i == 0) {
                    owner.resolutionPicker.setEnabled(true);
                    owner.modePicker.setEnabled(true);
                    // The selected entry must parse as an int. It goes to setFrameRate with true
                    // before the pickers refresh.
                    owner.setFrameRate(Integer.parseInt(numberPicker.getValueAt(CameraController.selectedIndex(owner, numberPicker))), true);
                    CameraController.refreshPickers(owner);
                    return;
                } else {
                    return;
                }

            default:
                if (!numberPicker.isEnabled()) {
                    return;
                }
                // In the remaining modes this picker locks the frame-rate and resolution pickers
                // in state 1. In states 0 or 2 it unlocks them, reads the selected index and
                // refreshes.
                if (i == 1) {
                    owner.frameRatePicker.setEnabled(false);
                    owner.resolutionPicker.setEnabled(false);
                    return;
                } else if (i == 2 || i == 0) {
                    owner.frameRatePicker.setEnabled(true);
                    owner.resolutionPicker.setEnabled(true);
                    CameraController.selectedIndex(owner, numberPicker);
                    CameraController.refreshPickers(owner);
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void execute() {
    }
}
