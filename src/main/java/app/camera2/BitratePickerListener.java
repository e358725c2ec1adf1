/*
 * Turns number-picker changes and task completion into camera updates, with caseId choosing the
 * role. In case 5 the picker holds resolutions: state 1 disables the frame-rate and mode pickers,
 * and states 0 or 2 re-enable them, apply the chosen size with the current frame rate and refresh
 * the pickers. Every other caseId treats the picker's ID value as the bitrate, then stores, saves,
 * applies and displays it. onDone restarts the camera, and execute and onFail do nothing.
 */
package app.camera2;

import android.util.Size;

import app.measurement.CallbackWrapper;
import lv.brivirio.mcpro24fps.MCNumberPicker;

public final class BitratePickerListener implements TaskListener, NumberPickerListener {

    public final CameraController owner;

    @Override
    public final void execute() {
    }

    public final int caseId;

    public BitratePickerListener(CameraController cameraActivity, int caseId) {
        this.caseId = caseId;
        owner = cameraActivity;
    }

    @Override
    public final void onFail() {
    }

    @Override
    public final void onDone() {
        owner.restartCamera("MCCallbacks surfaceviewRestart", false);
    }

    @Override
    public final void onValueChanged(MCNumberPicker numberPicker, int i) {
        switch (caseId) {
            case 5:
                if (!numberPicker.isEnabled()) {
                    return;
                }
                if (i == 1) {
                    owner.frameRatePicker.setEnabled(false);
                    owner.modePicker.setEnabled(false);
                    return;
                } else if (i == 2 || i == 0) {
                    owner.frameRatePicker.setEnabled(true);
                    owner.modePicker.setEnabled(true);
                    // The resolution entry has the form width_height, so "1920_1080" splits into
                    // ["1920", "1080"] and gives Size(1920, 1080). An entry without an underscore
                    // has no split[1] and throws.
                    String str = numberPicker.getValueAt(CameraController.selectedIndex(owner, numberPicker));
                    String[] split = str.split("_");
                    // The frame rate comes from the frame-rate picker's ID value and must parse as
                    // an int.
                    owner.setResolution(Integer.parseInt(owner.frameRatePicker.getIDValue()), new Size(Integer.parseInt(split[0]), Integer.parseInt(split[1])));
                    CameraController.refreshPickers(owner);
                    return;
                } else {
                    return;
                }

            default:
                if (i == 2 || i == 0) {
                    // The shared static bitrate is set first, because the calls that follow it
                    // read the new value.
                    CameraController.bitrate = Integer.valueOf(numberPicker.getIDValue());
                    owner.onBitrateChanged("mBitratePicker > onTouchStateChange");
                    CallbackWrapper appState = owner.appStateHelper;
                    // The value is saved under the key "nibitrate" before it is applied, so it is
                    // stored even if applying it fails.
                    appState.saveInt("nibitrate", CameraController.bitrate);
                    owner.applyBitrate();
                    owner.refreshBitrateInfo();
                    return;
                }
                return;
        }
    }
}
