/*
 * Handles a dialog button for a saved settings profile, which is kept as its own SharedPreferences
 * file named prefsName. Action 0 deletes the profile: it removes the name from the profile list
 * prefs, deletes the file and refreshes the list. Any other action loads the profile. Loading
 * hides the profile panel, re-enables the panel controller and calls prepareProfileLoad. It then
 * copies a fixed set of keys from the profile into the app's settings store, commits them and
 * reloads settings.
 */
package app.camera2;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import androidx.core.graphics.drawable.MT.CameraPipelineStrings;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import constants.MiscStrings;

import y5.Oak.AudioQuicKeyStrings;

public final class PrefsResetListener implements DialogInterface.OnClickListener {
    /**
     * 0 deletes the profile; any other value loads it.
     */
    public final int action;
    public final CameraController settings;
    public final String prefsName;

    public PrefsResetListener(CameraController settings, String prefsName, int action) {
        this.action = action;
        this.settings = settings;
        this.prefsName = prefsName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                SharedPreferences.Editor profilesEditor = this.settings.profilePrefs.edit();
                profilesEditor.remove(this.prefsName);
                // commit writes synchronously, so the name is gone from the list prefs before the
                // file is deleted and the list is refreshed.
                profilesEditor.commit();

                try {
                    // A failure to delete the profile file is swallowed, and the list entry stays
                    // removed.
                    this.settings.activity.deleteSharedPreferences(this.prefsName);
                } catch (Exception e) {
                }

                this.settings.refreshProfileList();
                this.settings.activity.hideSystemBars();
                break;
            default:
                this.settings.profilePanel.setVisibility(View.GONE);
                this.settings.profilePanelVisible = false;
                if (this.settings.panelController != null) {
                    this.settings.panelController.setEnabled(true);
                }

                // prepareProfileLoad runs before any value is copied into the store.
                this.settings.prepareProfileLoad();

                // Copy the listed keys of the saved profile into the current settings
                SharedPreferences profile = this.settings.activity.getSharedPreferences(this.prefsName, 0);
                // The settings store that reloadSettings is asked to re-read; profile values are
                // written into it.
                SharedPreferences store = (SharedPreferences) this.settings.appStateHelper.target;
                // The profile's own camera id, defaulting to "0", selects which per-camera keys
                // are copied, whatever camera is active now.
                String camera = profile.getString("camera", "0");
                // Preset id saved in the profile for that camera, defaulting to 0. Per-preset keys
                // are built from it, e.g. preset 101 on camera "1" gives "preset_level_101_1".
                int presetId = profile.getInt("preset_" + camera, 0);
                String[] keys = new String[]{"removehdr10", "removehdr10r", "bits", "constant_fps_mode_type", "use_local_timecode", "use_gyrodata", "use_lut_value", "use_bitrate_hack", CameraPipelineStrings.TOP_BLOCK_POSITION_KEY, "control_layer_left", "control_layer_right", "size_on_preview", "size_on_recording", "gpu_width", "gpu_height", "preview_gpu", "hdmi_value", "video_hdmi", "preview_hdmi", "bitrate_mode", "nibitrate", "micro_swap", "micro_value", "audiosource", "audioSampleRate", AudioQuicKeyStrings.AUDIO_CHANNELS_KEY, "audioBitrate", MiscStrings.PLAY_SOUNDS_KEY, "codec", "codec_profile", "deblocking", "add_datetime_dir", "clipping_bugfix", "saturation_type", "preview_lut_type", "lut_preset_brightness_recover", "lut_preset_brightness_recover_level", "lut_preset_shadows_recover", "lut_preset_shadows_recover_level", "lut_preset_size", "camera",
                        CameraHelpers.concatTwo("desqueeze_", camera), CameraHelpers.concatTwo("nifps_", camera), CameraHelpers.concatTwo("width_", camera), CameraHelpers.concatTwo("height_", camera), CameraHelpers.concatTwo("hdr_", camera), CameraHelpers.concatTwo("dof_adapter_", camera), CameraHelpers.concatTwo("neutral_point_", camera), CameraHelpers.concatTwo("slowdown_", camera), CameraHelpers.concatTwo("grid_proportions_", camera), CameraHelpers.concatTwo("video_proportions_", camera), CameraHelpers.concatTwo("video_desqueeze_float_", camera), CameraHelpers.concatTwo("video_desqueeze_type_", camera), CameraHelpers.concatTwo("video_scale_", camera), CameraHelpers.concatTwo("meta_desqueeze_type_", camera), CameraHelpers.concatTwo("video_gpu_", camera), CameraHelpers.concatTwo("exposure_type_", camera), CameraHelpers.concatTwo("flash_", camera), CameraHelpers.concatTwo("aperture_", camera), CameraHelpers.concatTwo("stabilization_", camera), CameraHelpers.concatTwo("preview_lut_", camera), CameraHelpers.concatTwo("screen_mode_", camera), CameraHelpers.concatTwo("nr_", camera), CameraHelpers.concatTwo("dc_", camera), CameraHelpers.concatTwo("ab_", camera), CameraHelpers.concatTwo("edge_", camera), CameraHelpers.concatTwo("hot_pixels_", camera), CameraHelpers.concatTwo("aberration_", camera), CameraHelpers.concatTwo("wb_blue_", camera), CameraHelpers.concatTwo("wb_green_", camera), CameraHelpers.concatTwo("wb_saturation_", camera), CameraHelpers.concatTwo("wb_offset_", camera), CameraHelpers.concatTwo("gpu_preset_delog_", camera), CameraHelpers.concatTwo("gpu_preset_", camera), CameraHelpers.concatTwo("image_preset_", camera), CameraHelpers.concatTwo("nr_preset_", camera), CameraHelpers.concatTwo("wb_preset_", camera), CameraHelpers.concatTwo("wb_gamut_", camera), CameraHelpers.concatTwo("zoom_long_", camera), CameraHelpers.concatTwo("zoom_style_", camera), CameraHelpers.concatTwo("preset_", camera),
                        "new_dot_density_" + presetId + "_" + camera, "preset_toplimit_" + presetId + "_" + camera, "preset_bottomlimit_" + presetId + "_" + camera, "preset_stops_" + presetId + "_" + camera, "preset_width_" + presetId + "_" + camera, "preset_level_" + presetId + "_" + camera};
                List<String> keyList = Arrays.asList(keys);
                SharedPreferences.Editor editor = store.edit();

                // Only keys in the list are copied and other profile keys are ignored. Store keys
                // that are absent from the profile keep their current values, because nothing is
                // cleared.
                for (Map.Entry<String, ?> entry : profile.getAll().entrySet()) {
                    Object value = entry.getValue();
                    String key = entry.getKey();
                    if (keyList.contains(key)) {
                        // Each value is written back with the putter matching its stored type.
                        // String sets match none of these types and are skipped.
                        if (value instanceof Boolean) {
                            editor.putBoolean(key, (Boolean) value);
                        } else if (value instanceof Float) {
                            editor.putFloat(key, (Float) value);
                        } else if (value instanceof Integer) {
                            editor.putInt(key, (Integer) value);
                        } else if (value instanceof Long) {
                            editor.putLong(key, (Long) value);
                        } else if (value instanceof String) {
                            editor.putString(key, (String) value);
                        }
                    }
                }

                // commit is synchronous, so the copied values are on disk before
                // reloadSettings(true) runs.
                editor.commit();
                this.settings.reloadSettings(true);
                this.settings.activity.hideSystemBars();
        }
    }
}
