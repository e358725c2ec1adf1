/*
 * Spinner selection handler for three spinners, picked by kind: 0 takes a curve value from
 * firstSpinnerValues, 1 a GPU preset from gpuPresetList, and any other kind a mode from modeList,
 * each looked up by the row id. A touch-driven curve choice of certain values may open a
 * confirmation dialog instead of applying at once. onNothingSelected returns each spinner to the
 * row holding the value currently stored in CameraController's statics. Every selection path ends
 * by hiding the system bars.
 */
package app.camera2;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import app.ui.dialogs.AlertDialogBuilder;
import app.ui.dialogs.AlertParams;
import lw.brivirio.mcpro24fps.R;

public final class SelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final CameraController preview;

    public SelectionListener(CameraController cameraController, int kind) {
        this.kind = kind;
        this.preview = cameraController;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        int kind = this.kind;
        CameraController preview = this.preview;
        switch (kind) {
            case 0:
                // touched is set by a TouchListener of kind 0 and cleared at the end of this case,
                // so only selections following a touch reach the dialog check.
                if (preview.touched) {
                    // Re-selecting the current autoValue applies it again without any check.
                    if (CameraController.autoValue.equals(preview.firstSpinnerValues.get((int) id))) {
                        CameraController.applyCurveValue(preview, (Integer) preview.firstSpinnerValues.get((int) id));
                    } else {
                        int intValue = ((Integer) preview.firstSpinnerValues.get((int) id)).intValue();
                        Dialog dialog = preview.curveDialog;
                        // The dialog appears only when no curve dialog is already showing,
                        // proEnabled is off, either the mode is between 1 and 99 or accessLevel is
                        // not 1, and the value is 23, 30, 35, 44 or 50 to 79. Example: value 60
                        // with accessLevel 2 opens the dialog; value 20 is applied directly.
                        if ((dialog == null || !dialog.isShowing()) && !CameraController.proEnabled && ((!CameraController.modeValue.equals(0) && CameraController.modeValue.intValue() < 100 || CameraController.accessLevel != 1) && (intValue == 23 || intValue == 30 || intValue == 35 || intValue == 44 || (intValue >= 50 && intValue < 80)))) {
                            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(preview.activity);
                            alertDialogBuilder.setTitle(R.string.m_curve_alert_window_title);
                            alertDialogBuilder.setMessage(preview.fullText.booleanValue() ? R.string.m_curve_alert_window_text : R.string.m_curve_alert_window_text_limited);
                            ((AlertParams) alertDialogBuilder.params).listView = null;
                            ((AlertParams) alertDialogBuilder.params).checkedItem = R.layout.checkbox;
                            // The value is applied only through CurveAlertListener when OK is
                            // pressed; the negative button and cancelling go to
                            // PresetActionListener kind 7 and CancelHandler kind 4.
                            alertDialogBuilder.setPositiveButton(R.string.m_ok, new CurveAlertListener(preview, intValue));
                            alertDialogBuilder.setNegativeButton(R.string.m_cancel, new PresetActionListener(preview, 7));
                            alertDialogBuilder.setOnCancelListener(new CancelHandler(preview, 4));
                            alertDialogBuilder.setIcon(R.drawable.ic_error_black_24dp);
                            preview.curveDialog = alertDialogBuilder.create();
                            preview.curveDialog.show();
                        } else {
                            CameraController.applyCurveValue(preview, (Integer) preview.firstSpinnerValues.get((int) id));
                        }
                    }
                } else {
                    CameraController.applyCurveValue(preview, (Integer) preview.firstSpinnerValues.get((int) id));
                }
                // Cleared so a later selection without a touch skips the dialog check.
                preview.touched = false;
                preview.activity.hideSystemBars();
                return;
            case 1:
                // The chosen preset is saved per camera under "gpu_preset_" plus the camera id;
                // gpuView is shown (0, VISIBLE) only for presets of 100 or above and hidden (8,
                // GONE) otherwise.
                CameraController.selectedGpuPreset = (Integer) preview.gpuPresetList.get((int) id);
                preview.reloadGpuPreset();
                preview.updateGpuControls(true);
                preview.updatePresetViews();
                preview.appStateHelper.saveInt("gpu_preset_" + CameraController.cameraId, CameraController.selectedGpuPreset);
                preview.updateInfoOverlay(false);
                preview.updateFilterState(false);
                preview.applyPreviewEffects();
                CameraController.refreshGpuSettings(preview);
                if (CameraController.selectedGpuPreset.intValue() < 100) {
                    preview.gpuView.setVisibility(8);
                } else {
                    preview.gpuView.setVisibility(0);
                }
                preview.updateStatusViews();
                preview.activity.hideSystemBars();
                return;
            default:
                // Mode 1 shows viewA and viewB and hides viewC; any other mode hides viewA and
                // viewB and leaves viewC as it is.
                CameraController.modeValue = (Integer) preview.modeList.get((int) id);
                if (CameraController.modeValue.equals(1)) {
                    preview.viewA.setVisibility(0);
                    preview.viewB.setVisibility(0);
                    preview.viewC.setVisibility(8);
                } else {
                    preview.viewA.setVisibility(8);
                    preview.viewB.setVisibility(8);
                }
                preview.updateModeControls(false);
                CameraController.applyModeSettings(preview);
                preview.appStateHelper.saveWbPreset();
                // The preview is refreshed only when needsRefresh is set.
                if (preview.needsRefresh) {
                    preview.refreshPreview();
                }
                preview.updateModeLabel();
                preview.activity.hideSystemBars();
                return;
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        int kind = this.kind;
        CameraController preview = this.preview;
        switch (kind) {
            case 0:
                // Restores the row holding the current autoValue and clears touched.
                adapterView.setSelection(preview.firstSpinnerValues.indexOf(CameraController.autoValue));
                preview.touched = false;
                return;
            case 1:
                adapterView.setSelection(preview.gpuPresetList.indexOf(CameraController.selectedGpuPreset));
                return;
            default:
                adapterView.setSelection(preview.modeList.indexOf(CameraController.modeValue));
                return;
        }
    }
}
