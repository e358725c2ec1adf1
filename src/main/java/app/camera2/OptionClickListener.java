package app.camera2;

import android.graphics.Point;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import lw.brivirio.mcpro24fps.R;

import androidx.activity.f_2;
import app.math.TaskRunnable;

/**
 * Click handler for option buttons. action selects the panel and value is the option clicked.
 */
public final class OptionClickListener implements View.OnClickListener {

    public final CameraController panel;
    public final int value;
    public final int action;

    public OptionClickListener(CameraController panel, int value, int action) {
        this.action = action;
        this.panel = panel;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        CameraController p = panel;
        int selected = value;

        switch (action) {
            case 0: // Do not disturb panel

                // Scroll the 'DO NOT DISTURB' label into view
                Point dndPoint = new Point();
                CameraController.computeScrollOffset(
                        p.scrollView, p.dndLabel.getParent(), p.dndLabel, dndPoint);
                // Leaves a 2 dp margin above the position computed into dndPoint.
                p.scrollView.smoothScrollTo(0, dndPoint.y - ViewUtils.dpToPx(2.0F));

                p.dndOptions.setVisibility(View.GONE); // hide the 'DO NOT DISTURB' modes panel
                // Set the arrow button to be pointing down.
                p.dndLabel.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ic_keyboard_arrow_down_black_24dp, 0);

                // Only modes 2, 3, 4 and 99 are kept, anything else becomes -1
                CameraController.doNotDisturbMode =
                        (selected == 2 || selected == 3 || selected == 4 || selected == 99) ? selected : -1;

                // Apply the 'DO NOT DISTURB' mode selected
                p.applyDoNotDisturb(selected);

                // Update the label and store the mode
                p.dndLabel.setText(p.dndLabelFor(CameraController.doNotDisturbMode));
                p.appStateHelper.saveInt("do_not_disturb", CameraController.doNotDisturbMode);
                // Change the selection state of the selected item
                int selectedKey = CameraController.doNotDisturbMode;
                // The tag uses the normalised mode, so an unknown choice looks up
                // "don_not_disturb_-1". When no button carries that tag, the selection is left
                // unchanged.
                Button selectedBtnDnD =
                        (Button) p.dndOptions.findViewWithTag("don_not_disturb_" + selectedKey);
                if (selectedBtnDnD != null) {
                    p.dndOptions.dispatchSetSelected(
                            false); // Deselect currently selected items
                    selectedBtnDnD.setSelected(true); // Set the new selected state
                }
                break;

            case 1:
                // Audio source buttons: ask for permissions first when they are missing
                if (selected > -1 && !p.checkAudioPermissions(CameraController.audioSourceLabels)) {
                    p.dismissAudioPopup();
                    if (CameraController.audioSourceCount > 1) {
                        CameraController.showAudioDialog(p.audioDialog);
                        return;
                    }
                    p.requestPermissions(CameraController.audioSourceLabels, 1);
                    return;
                }

                // Scroll the audio option into view
                Point audioPoint = new Point();
                CameraController.computeScrollOffset(
                        p.audioScroll, p.audioAnchor.getParent(), p.audioAnchor, audioPoint);
                p.audioScroll.smoothScrollTo(0, audioPoint.y - ViewUtils.dpToPx(2.0F));
                p.dismissAudioPopup();

                // Only act when nothing is pending and the source actually changes
                if (p.pendingAudio.isEmpty() && !CameraController.audioSource.equals(selected)) {

                    // Reset any previous states
                    p.resetAudioState();

                    // oldValue and audioSource are Integer; equals compares values, so neither may
                    // be null.
                    Integer oldValue = CameraController.audioSource;
                    CameraController.audioSource = selected;

                    // Switching to source 4 needs a confirmation unless it was already selected
                    boolean switchAccepted = CameraController.audioSource.equals(4)
                            && (oldValue.equals(4) || p.confirmAudioSwitch(false));

                    // Leaving source 4
                    if (oldValue.equals(4) && !CameraController.audioSource.equals(4)) {
                        p.clearAudioSelection();
                        p.refreshAudioUi();
                    }

                    // switchAccepted is true only when the new source is 4, so this block also
                    // runs for every switch to another source.
                    if (!switchAccepted) {
                        // Switching to source 4 was refused: restore the previous value
                        if (CameraController.audioSource.equals(4)) {
                            CameraController.audioSource = oldValue;
                            p.clearAudioSelection();
                            p.refreshAudioUi();
                        }

                        CameraController.audioState = p.computeAudioState();
                        p.applyAudioState();
                    }

                    CameraController.audioState = p.computeAudioState();
                    p.refreshAudio();
                }

                // Change the selection state of the selected item
                int selectedAudioKey = CameraController.audioSource;
                // The tag is built after any restore, so the highlighted button matches the source
                // actually kept.
                Button selectedBtnA =
                        (Button) p.audioSourceGroup.findViewWithTag(
                                "audio_source_" + selectedAudioKey);

                // Change the state of the buttons in the panel
                if (selectedBtnA != null) {
                    p.audioSourceGroup.dispatchSetSelected(
                            false); // Deselect currently selected items
                    selectedBtnA.setSelected(true); // Set the new selected state
                }

                // Runs on every click that gets past the permission check, even when the source is
                // unchanged or the change was skipped.
                p.onAudioSourceSelected();
                break;

            case 2: // Image presets
                // Deselect the other buttons
                ((LinearLayout) v.getParent()).dispatchSetSelected(false);
                // Select the clicked button
                v.setSelected(true);
                CameraController.selectedImagePreset = selected;

                p.clearImagePresetUi();
                p.refreshImagePresets();

                // Save the preset index for the current preset suffix
                String baseImageKey = "image_preset_";
                // The preset is stored per suffix, e.g. suffix 2 gives key "image_preset_2".
                p.appStateHelper.saveInt(new StringBuilder()
                                .append(baseImageKey)
                                .append(CameraController.cameraId)
                                .toString(),
                        CameraController.selectedImagePreset);

                p.setImageControls(false);

                p.updateUi();
                p.setPresetsVisible(false);

                p.notifyPresetChanged();
                p.notifyPresetUi();
                break;

            case 3: // Noise reduction presets
                // Deselect the other buttons
                ((LinearLayout) v.getParent()).dispatchSetSelected(false);
                // Select the clicked button
                v.setSelected(true);
                CameraController.selectedNrPreset = selected;

                p.clearNrPresetUi();
                p.refreshNrPresets();

                // Save the nr preset index for the current preset suffix
                String baseNrKey = "nr_preset_";
                p.appStateHelper.saveInt(new StringBuilder()
                                .append(baseNrKey)
                                .append(CameraController.cameraId)
                                .toString(),
                        CameraController.selectedNrPreset);

                p.notifyNrChanged();

                p.notifyNrUi();
                break;

            case 4: // AWB buttons
                // Deselect the other buttons
                ((LinearLayout) v.getParent()).dispatchSetSelected(false);
                CameraController.wbPreset = CameraController.awbMode = selected;

                // Mode 1 shows both lock buttons and hides awbLockExtra. Other modes hide A and B
                // and leave awbLockExtra as it was.
                if (CameraController.awbMode.equals(1)) {
                    p.awbLockA.setVisibility(View.VISIBLE);
                    p.awbLockB.setVisibility(View.VISIBLE);
                    p.awbLockExtra.setVisibility(View.GONE);
                } else {
                    p.awbLockA.setVisibility(View.GONE);
                    p.awbLockB.setVisibility(View.GONE);
                }

                // && binds tighter than ||: ISO strictly between 20 and 80, or auto mode with an
                // AWB mode above 0. This only ever shows the lock; it never hides it.
                if (CameraController.iso > 20 && CameraController.iso < 80
                        || !CameraController.autoMode.equals(0) && CameraController.awbMode.intValue() > 0) {
                    p.setAwbLockVisible(true);
                }

                p.clearAwb(false);
                p.updateAwbControls();
                p.appStateHelper.saveWbPreset();

                // Select the clicked button
                v.setSelected(true);
                p.refreshAwb();
                break;

            case 5: // WB gamut buttons
                ((LinearLayout) v.getParent()).dispatchSetSelected(false);
                CameraController.wbGamut = selected;

                Handler handler = p.uiHandler;
                if (handler != null) {
                    // A missing handler skips the post. A failing post is only printed, and the
                    // executor task and save below still run.
                    try {
                        handler.post(new f_2(28, this));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                if (!CameraController.cameraExecutor.isShutdown()) {
                    CameraController.cameraExecutor.execute(new TaskRunnable(this, 11, v));
                }

                String baseGamutKey = "wb_gamut_";

                // Save the gamut value for the current preset suffix
                p.appStateHelper.saveInt(new StringBuilder()
                                .append(baseGamutKey).append(CameraController.cameraId)
                                .toString(),
                        CameraController.wbGamut);
                break;

            // Cases 6 and 7 write the same key and field; 8 and 10 likewise.
            case 6:
                CameraController.applyLut(p, "lut_preset_to_" + selected, p.lutToView);
                CameraController.lutOutputGamma = selected;
                break;

            case 7:
                CameraController.applyLut(p, "lut_preset_to_" + selected, p.lutToView);
                CameraController.lutOutputGamma = selected;
                break;

            case 8:
                CameraController.applyLut(p, "lut_preset_to_gamut_" + selected, p.lutToGamutView);
                CameraController.lutOutputProfile = selected;
                break;

            case 9:
                CameraController.applyLut(p, "lut_preset_from_gamut_" + selected, p.lutFromGamutView);
                CameraController.lutInputProfile = selected;
                break;

            case 10:
                CameraController.applyLut(p, "lut_preset_to_gamut_" + selected, p.lutToGamutView);
                CameraController.lutOutputProfile = selected;
                break;

            // Any action above 10 ends up here. Among the LUT cases only this one persists its
            // value.
            default:
                CameraController.applyLut(p, "lut_preset_size_" + selected, p.lutSizeView);
                CameraController.lutSize = selected;
                p.appStateHelper.saveInt("lut_preset_size", CameraController.lutSize);
                break;
        }
    }
}
