/*
 * Handles the button click on the curve alert dialog. If the dialog's skip box is ticked, it sets
 * the shared flag and saves it under "dont_show_curve_alert". In every case it then applies the
 * curve mode given at construction and hides the system bars.
 */
package app.camera2;

import android.content.DialogInterface;
import android.widget.CheckBox;

import app.measurement.CallbackWrapper;
import lw.brivirio.mcpro24fps.R;

public final class CurveAlertListener implements android.content.DialogInterface.OnClickListener {

    public final CameraController controller;
    public final int mode;

    public CurveAlertListener(CameraController cameraController, int mode) {
        controller = cameraController;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        CameraController cameraController = controller;
        if (((CheckBox) cameraController.curveDialog.findViewById(R.id.skip)).isChecked()) {
            // The value saved next is this static flag, which has just been set to true, so the
            // stored value is always true.
            CameraController.proEnabled = true;
            CallbackWrapper appStateHelper = cameraController.appStateHelper;
            appStateHelper.saveBoolean("dont_show_curve_alert", CameraController.proEnabled);
        }
        CameraController.applyCurveMode(cameraController, mode);
        cameraController.activity.hideSystemBars();
    }
}
