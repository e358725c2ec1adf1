/*
 * Dialog button handler with two outcomes. It either marks a view as the chosen option and
 * persists its value, or, for the "thirty" key without forceSelect, opens the location picker for
 * that value instead. Both paths hide the system bars afterwards.
 */
package app.camera2;

import android.content.DialogInterface;
import android.view.View;

public final class DialogSelectListener implements DialogInterface.OnClickListener {
    public final CameraController controller;
    public final boolean forceSelect;
    public final String key;
    public final String value;
    public final View view;

    public DialogSelectListener(View view, String key, String value, CameraController cameraController, boolean forceSelect) {
        this.controller = cameraController;
        this.forceSelect = forceSelect;
        this.key = key;
        this.value = value;
        this.view = view;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The group is cleared before the view is selected, so only one view in it stays selected.
        // lastSelectedTag is set before saveStorage, so the new value is the one written.
        if (this.forceSelect || !this.key.equalsIgnoreCase("thirty")) {
            CameraController.clearSelection(this.controller.secondaryGroup);
            this.view.setSelected(true);
            CameraController.lastSelectedTag = this.value;
            this.controller.appStateHelper.saveStorage();
            this.controller.refreshOptions();
        } else {
            this.controller.openLocationPicker(this.value);
        }
        this.controller.activity.hideSystemBars();
    }
}
