/*
 * Handles a dialog button whose behaviour is fixed by the action code given at construction. Many
 * codes only hide the system bars. Others reset or rescale the shared static limit value, move the
 * presets spinner, call confirmation handlers on the controller, or save over and delete custom
 * presets. Presets fall into four groups chosen by presetType (3 image, 2 noise reduction, 1 gpu,
 * anything else the main group), plus a separate white-balance group. Each group keeps
 * "id|name|values..." strings in its own SharedPreferences and mirrors them in a record list kept
 * parallel to its id list. A record's slot is the id's position minus a leading count.
 */
package app.camera2;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Spinner;

import lw.brivirio.mcpro24fps.R;

public final class PresetActionListener implements DialogInterface.OnClickListener {
    /**
     * Action code chosen when the dialog was built; codes not listed below go to the default
     * branch.
     */
    public final int action;
    public final CameraController settings;

    public PresetActionListener(CameraController settings, int action) {
        this.action = action;
        this.settings = settings;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                this.settings.activity.hideSystemBars();
                return;
            case 1:
                // The new limit is the scale times the base, truncated to a long. For example, a
                // scale of 0.5 with a base of 1000 gives 500.
                CameraController.limitValue = (long) (this.settings.limitScale * CameraController.limitBase.longValue());
                CameraController.applyLimitValue(this.settings);
                this.settings.activity.hideSystemBars();
                return;
            case 2:
                this.settings.activity.hideSystemBars();
                return;
            case 3:
                this.settings.activity.hideSystemBars();
                return;
            case 4:
                // Clears the limit to zero and applies it through the same path as the scaled
                // value.
                CameraController.limitValue = 0L;
                CameraController.applyLimitValue(this.settings);
                this.settings.activity.hideSystemBars();
                return;
            case 5:
                this.settings.activity.hideSystemBars();
                return;
            case 6:
                this.settings.activity.hideSystemBars();
                return;
            // Moves the presets spinner to the entry that equals autoValue; indexOf gives -1 if
            // firstSpinnerValues has no such entry. The system bars are not hidden on this path.
            case 7:
                ((Spinner) this.settings.settingsView.findViewById(R.id.presets_spinner)).setSelection(this.settings.firstSpinnerValues.indexOf(CameraController.autoValue));
                return;
            case 8:
                this.settings.handleConfirmation();
                this.settings.activity.hideSystemBars();
                return;
            case 9:
                // Overwrite the selected custom preset (ids from 100 up) with the current values.
                // Records are stored as "id|name|field2|field3|...".
                if (this.settings.presetType.equals(3)) {
                    // Only custom ids of 100 and above are overwritten; lower ids are left
                    // untouched.
                    if (CameraController.selectedImagePreset >= 100) {
                        String stored = this.settings.imagePrefs.getString("image_preset_" + CameraController.selectedImagePreset, (String) null);
                        String name;
                        // The existing name is kept, taken from field 1 of the stored record. With
                        // no record, the name becomes "Preset " plus the id, e.g. "Preset 104".
                        if (stored == null) {
                            name = "Preset " + CameraController.selectedImagePreset;
                        } else {
                            name = stored.split("\\|")[1];
                        }

                        // An image record has 14 fields: the id, the name, nine adjustment values
                        // and three empty trailing fields.
                        String record = CameraController.selectedImagePreset + "|" + name + "|" + CameraController.imageBlue + "|" + CameraController.imageContrast + "|" + CameraController.imageDesaturate + "|" + CameraController.imageGreen + "|" + CameraController.imageHighlights + "|" + CameraController.imageRed + "|" + CameraController.imageSaturation + "|" + CameraController.imageShadows + "|" + CameraController.imageVibrance + "|" + "" + "|" + "" + "|" + "";
                        SharedPreferences.Editor editor = this.settings.imagePrefs.edit();
                        editor.putString("image_preset_" + CameraController.selectedImagePreset, record);
                        editor.commit();
                        // The in-memory record is replaced in place at the id's position minus the
                        // count list size. For example, an id at position 7 with 5 counted entries
                        // writes record slot 2.
                        this.settings.imagePresets.set(this.settings.imageIds.indexOf(CameraController.selectedImagePreset) - this.settings.imageCount.size(), record);
                        this.settings.refreshPresets();
                    }
                } else if (this.settings.presetType.equals(2)) {
                    if (CameraController.selectedNrPreset >= 100) {
                        String stored = this.settings.nrPrefs.getString("nr_preset_" + CameraController.selectedNrPreset, (String) null);
                        String name;
                        if (stored == null) {
                            name = "Preset " + CameraController.selectedNrPreset;
                        } else {
                            name = stored.split("\\|")[1];
                        }

                        // A noise-reduction record has 9 fields: the id, the name, four values,
                        // and "|||" adding three empty trailing fields.
                        String record = CameraController.selectedNrPreset + "|" + name + "|" + CameraController.nrRadius + "|" + CameraController.nrStrength + "|" + CameraController.sharpenRadius + "|" + CameraController.sharpenStrength + "|||";
                        SharedPreferences.Editor editor = this.settings.nrPrefs.edit();
                        editor.putString("nr_preset_" + CameraController.selectedNrPreset, record);
                        editor.commit();
                        this.settings.nrPresets.set(this.settings.nrIds.indexOf(CameraController.selectedNrPreset) - this.settings.nrCount.size(), record);
                        this.settings.refreshPresets();
                    }
                } else if (this.settings.presetType.equals(1)) {
                    if (CameraController.selectedGpuPreset >= 100) {
                        String stored = this.settings.gpuPrefs.getString("gpu_preset_" + CameraController.selectedGpuPreset, (String) null);
                        String name;
                        if (stored == null) {
                            name = "Preset " + CameraController.selectedGpuPreset;
                        } else {
                            name = stored.split("\\|")[1];
                        }

                        // A gpu record has 15 fields: the id, the name, twelve values and one
                        // empty trailing field.
                        String record = CameraController.selectedGpuPreset + "|" + name + "|" + CameraController.gpuBlack + "|" + CameraController.gpuBlue + "|" + CameraController.gpuBrightness + "|" + CameraController.gpuCenter + "|" + CameraController.gpuContrast + "|" + CameraController.gpuGamma + "|" + CameraController.gpuGreen + "|" + CameraController.gpuHeight + "|" + CameraController.gpuHighlights + "|" + CameraController.gpuMiddles + "|" + CameraController.gpuRed + "|" + CameraController.gpuShadows + "|" + "";
                        SharedPreferences.Editor editor = this.settings.gpuPrefs.edit();
                        editor.putString("gpu_preset_" + CameraController.selectedGpuPreset, record);
                        editor.commit();
                        this.settings.gpuPresets.set(this.settings.gpuIds.indexOf(CameraController.selectedGpuPreset) - this.settings.gpuCount.size(), record);
                        this.settings.refreshPresets();
                    }
                } else if (CameraController.selectedPreset >= 100) {
                    String stored = this.settings.presetPrefs.getString("preset_" + CameraController.selectedPreset, (String) null);
                    String name;
                    if (stored == null) {
                        name = "Preset " + CameraController.selectedPreset;
                    } else {
                        name = stored.split("\\|")[1];
                    }

                    // A main-group record has 16 fields: the id, the name and fourteen values,
                    // with no empty fields.
                    String record = CameraController.selectedPreset + "|" + name + "|" + CameraController.presetBlack + "|" + CameraController.presetBlue + "|" + CameraController.presetBrightness + "|" + CameraController.presetCenter + "|" + CameraController.presetContrast + "|" + CameraController.presetGamma + "|" + CameraController.presetGreen + "|" + CameraController.presetHeight + "|" + CameraController.presetHighlights + "|" + CameraController.presetMiddles + "|" + CameraController.presetRed + "|" + CameraController.presetShadows + "|" + CameraController.presetLevel + "|" + CameraController.presetStops;
                    SharedPreferences.Editor editor = this.settings.presetPrefs.edit();
                    editor.putString("preset_" + CameraController.selectedPreset, record);
                    editor.commit();
                    // The main group subtracts the int presetNameCount rather than the size of a
                    // list.
                    this.settings.presets.set(this.settings.presetIds.indexOf(CameraController.selectedPreset) - this.settings.presetNameCount, record);
                    this.settings.refreshPresets();
                }

                // The bars are hidden whether or not anything was saved.
                this.settings.activity.hideSystemBars();
                return;
            case 10:
                this.settings.activity.hideSystemBars();
                return;
            case 11:
                this.settings.activity.hideSystemBars();
                return;
            case 12:
                this.settings.activity.hideSystemBars();
                return;
            case 13:
                // Delete the selected custom preset and fall back to preset 0
                if (this.settings.presetType.equals(3)) {
                    // Deletion does no id range check. The record slot (id position minus count)
                    // must be non-negative for get and remove to succeed.
                    int index = this.settings.imageIds.indexOf(CameraController.selectedImagePreset);
                    // The prefs key to remove is rebuilt from field 0 of the record found at that
                    // slot.
                    int presetId = Integer.valueOf(((String) this.settings.imagePresets.get(index - this.settings.imageCount.size())).split("\\|")[0]);
                    SharedPreferences.Editor editor = this.settings.imagePrefs.edit();
                    editor.remove("image_preset_" + presetId);
                    editor.commit();
                    // The record and its id are each removed by their own index, and both later
                    // entries shift down by one, so the two lists stay aligned.
                    this.settings.imagePresets.remove(index - this.settings.imageCount.size());
                    this.settings.imageIds.remove(index);
                    CameraController.selectedImagePreset = 0;
                    // The fallback selection 0 is persisted for the current camera through
                    // appStateHelper.
                    this.settings.appStateHelper.saveInt(CameraHelpers.newBuilderFor(this.settings.appStateHelper, "image_preset_").append(CameraController.cameraId).toString(), CameraController.selectedImagePreset);
                } else if (this.settings.presetType.equals(2)) {
                    int index = this.settings.nrIds.indexOf(CameraController.selectedNrPreset);
                    int presetId = Integer.valueOf(((String) this.settings.nrPresets.get(index - this.settings.nrCount.size())).split("\\|")[0]);
                    SharedPreferences.Editor editor = this.settings.nrPrefs.edit();
                    editor.remove("nr_preset_" + presetId);
                    editor.commit();
                    this.settings.nrPresets.remove(index - this.settings.nrCount.size());
                    this.settings.nrIds.remove(index);
                    CameraController.selectedNrPreset = 0;
                    this.settings.appStateHelper.saveInt(CameraHelpers.newBuilderFor(this.settings.appStateHelper, "nr_preset_").append(CameraController.cameraId).toString(), CameraController.selectedNrPreset);
                } else if (this.settings.presetType.equals(1)) {
                    int index = this.settings.gpuIds.indexOf(CameraController.selectedGpuPreset);
                    int presetId = Integer.valueOf(((String) this.settings.gpuPresets.get(index - this.settings.gpuCount.size())).split("\\|")[0]);
                    SharedPreferences.Editor editor = this.settings.gpuPrefs.edit();
                    editor.remove("gpu_preset_" + presetId);
                    editor.commit();
                    this.settings.gpuPresets.remove(index - this.settings.gpuCount.size());
                    this.settings.gpuIds.remove(index);
                    CameraController.selectedGpuPreset = 0;
                    this.settings.appStateHelper.saveInt(CameraHelpers.newBuilderFor(this.settings.appStateHelper, "gpu_preset_").append(CameraController.cameraId).toString(), CameraController.selectedGpuPreset);
                    // Among these three groups, only the gpu group reapplies its preset right
                    // away.
                    this.settings.applyGpuPreset();
                } else {
                    int index = this.settings.presetIds.indexOf(CameraController.selectedPreset);
                    int presetId = Integer.valueOf(((String) this.settings.presets.get(index - this.settings.presetNameCount)).split("\\|")[0]);
                    SharedPreferences.Editor editor = this.settings.presetPrefs.edit();
                    editor.remove("preset_" + presetId);
                    editor.commit();
                    // The per-preset density key for the current camera is also dropped. apply
                    // writes it asynchronously, unlike the commit just above.
                    String densityKey = "new_dot_density_" + presetId + "_" + CameraController.cameraId;
                    SharedPreferences.Editor storeEditor = ((SharedPreferences) this.settings.appStateHelper.target).edit();
                    storeEditor.remove(densityKey);
                    storeEditor.apply();
                    this.settings.presets.remove(index - this.settings.presetNameCount);
                    this.settings.presetIds.remove(index);
                    CameraController.selectedPreset = 0;
                    // The fallback preset 0 is loaded before it is applied.
                    this.settings.loadPreset();
                    this.settings.applyPreset();
                }

                // The preset lists are refreshed after a deletion in any group.
                this.settings.refreshPresets();
                this.settings.activity.hideSystemBars();
                return;
            case 14:
                this.settings.handleAlternateConfirmation();
                this.settings.activity.hideSystemBars();
                return;
            case 15:
                // Saves a white-balance preset with the same rules as the other groups: ids of 100
                // and above, and the stored name kept. The record is id|name|tintX|tintY, and
                // slots are offset by the size of wbNames.
                if (CameraController.selectedWbPreset >= 100) {
                    String stored = this.settings.wbPrefs.getString("wb_preset_" + CameraController.selectedWbPreset, (String) null);
                    String name;
                    if (stored == null) {
                        name = "Preset " + CameraController.selectedWbPreset;
                    } else {
                        name = stored.split("\\|")[1];
                    }

                    String record = CameraController.selectedWbPreset + "|" + name + "|" + CameraController.tintX + "|" + CameraController.tintY;
                    SharedPreferences.Editor editor = this.settings.wbPrefs.edit();
                    editor.putString("wb_preset_" + CameraController.selectedWbPreset, record);
                    editor.commit();
                    this.settings.wbPresets.set(this.settings.wbIds.indexOf(CameraController.selectedWbPreset) - this.settings.wbNames.size(), record);
                    this.settings.refreshWbPresets();
                }

                this.settings.activity.hideSystemBars();
                return;
            case 16:
                this.settings.activity.hideSystemBars();
                return;
            case 17:
                this.settings.activity.hideSystemBars();
                return;
            case 18:
                this.settings.activity.hideSystemBars();
                return;
            case 19: {
                // Deletes the selected white-balance preset like the other groups, then applies
                // preset 0 before refreshing the list.
                int index = this.settings.wbIds.indexOf(CameraController.selectedWbPreset);
                int presetId = Integer.valueOf(((String) this.settings.wbPresets.get(index - this.settings.wbNames.size())).split("\\|")[0]);
                SharedPreferences.Editor editor = this.settings.wbPrefs.edit();
                editor.remove("wb_preset_" + presetId);
                editor.commit();
                this.settings.wbPresets.remove(index - this.settings.wbNames.size());
                this.settings.wbIds.remove(index);
                CameraController.selectedWbPreset = 0;
                this.settings.applyWbPreset();
                this.settings.refreshWbPresets();
                this.settings.activity.hideSystemBars();
                return;
            }
            case 20:
                this.settings.activity.hideSystemBars();
                return;
            case 21:
                this.settings.activity.hideSystemBars();
                return;
            case 22:
                this.settings.activity.hideSystemBars();
                return;
            case 23:
                this.settings.activity.hideSystemBars();
                return;
            case 24:
                this.settings.activity.hideSystemBars();
                return;
            // Any code not listed, such as a negative value or one above 24, ends in
            // handleFinalConfirmation(true) without hiding the bars.
            default:
                this.settings.handleFinalConfirmation(true);
        }
    }
}
