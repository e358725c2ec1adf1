package app.camera2;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import androidx.core.graphics.drawable.MT.zwTbVVaeTdKjLX;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import analytics.PVS.QBxpA;

import y5.Oak.NgotD;

/**
 * Action 0 deletes the saved profile named prefsName. Any other action loads that profile into the
 * current settings.
 */
public final class PrefsResetListener implements DialogInterface.OnClickListener {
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
                // The profile's entry is removed from the list first, then its own preferences
                // file is deleted.
                SharedPreferences.Editor profilesEditor = this.settings.profilePrefs.edit();
                profilesEditor.remove(this.prefsName);
                profilesEditor.commit();

                // Failures deleting the file are swallowed, so the profile list is still
                // refreshed.
                try {
                    this.settings.activity.deleteSharedPreferences(this.prefsName);
                } catch (Exception e) {
                }

                this.settings.refreshProfileList();
                this.settings.activity.refreshUi();
                break;
            default:
                // The panel is hidden and panelController re-enabled before the profile load
                // starts.
                this.settings.profilePanel.setVisibility(View.GONE);
                this.settings.profilePanelVisible = false;
                if (this.settings.panelController != null) {
                    this.settings.panelController.setEnabled(true);
                }

                this.settings.prepareProfileLoad();

                // Copy the listed keys of the saved profile into the current settings
                SharedPreferences profile = this.settings.activity.getSharedPreferences(this.prefsName, 0);
                SharedPreferences store = (SharedPreferences) this.settings.prefsStore.target;
                // Camera-specific keys use the camera stored in the profile (default "0"), not the
                // current camera.
                String camera = profile.getString("camera", "0");
                // Preset-specific keys use that camera's preset from the profile. For example,
                // camera "1" and preset 102 give "preset_toplimit_102_1".
                int presetId = profile.getInt("preset_" + camera, 0);
                // Only keys listed here are copied. Other profile entries, including other
                // cameras' keys, are ignored.
                String[] keys = new String[]{"removehdr10", "removehdr10r", "bits", "constant_fps_mode_type", "use_local_timecode", "use_gyrodata", "use_lut_value", "use_bitrate_hack", zwTbVVaeTdKjLX.DyryalMG, "control_layer_left", "control_layer_right", "size_on_preview", "size_on_recording", "gpu_width", "gpu_height", "preview_gpu", "hdmi_value", "video_hdmi", "preview_hdmi", "bitrate_mode", "nibitrate", "micro_swap", "micro_value", "audiosource", "audioSampleRate", NgotD.rJoYJsdoSBZey, "audioBitrate", QBxpA.rVXWgWNHt, "codec", "codec_profile", "deblocking", "add_datetime_dir", "clipping_bugfix", "saturation_type", "preview_lut_type", "lut_preset_brightness_recover", "lut_preset_brightness_recover_level", "lut_preset_shadows_recover", "lut_preset_shadows_recover_level", "lut_preset_size", "camera",
                        TextUtil.concat("desqueeze_", camera), TextUtil.concat("nifps_", camera), TextUtil.concat("width_", camera), TextUtil.concat("height_", camera), TextUtil.concat("hdr_", camera), TextUtil.concat("dof_adapter_", camera), TextUtil.concat("neutral_point_", camera), TextUtil.concat("slowdown_", camera), TextUtil.concat("grid_proportions_", camera), TextUtil.concat("video_proportions_", camera), TextUtil.concat("video_desqueeze_float_", camera), TextUtil.concat("video_desqueeze_type_", camera), TextUtil.concat("video_scale_", camera), TextUtil.concat("meta_desqueeze_type_", camera), TextUtil.concat("video_gpu_", camera), TextUtil.concat("exposure_type_", camera), TextUtil.concat("flash_", camera), TextUtil.concat("aperture_", camera), TextUtil.concat("stabilization_", camera), TextUtil.concat("preview_lut_", camera), TextUtil.concat("screen_mode_", camera), TextUtil.concat("nr_", camera), TextUtil.concat("dc_", camera), TextUtil.concat("ab_", camera), TextUtil.concat("edge_", camera), TextUtil.concat("hot_pixels_", camera), TextUtil.concat("aberration_", camera), TextUtil.concat("wb_blue_", camera), TextUtil.concat("wb_green_", camera), TextUtil.concat("wb_saturation_", camera), TextUtil.concat("wb_offset_", camera), TextUtil.concat("gpu_preset_delog_", camera), TextUtil.concat("gpu_preset_", camera), TextUtil.concat("image_preset_", camera), TextUtil.concat("nr_preset_", camera), TextUtil.concat("wb_preset_", camera), TextUtil.concat("wb_gamut_", camera), TextUtil.concat("zoom_long_", camera), TextUtil.concat("zoom_style_", camera), TextUtil.concat("preset_", camera),
                        "new_dot_density_" + presetId + "_" + camera, "preset_toplimit_" + presetId + "_" + camera, "preset_bottomlimit_" + presetId + "_" + camera, "preset_stops_" + presetId + "_" + camera, "preset_width_" + presetId + "_" + camera, "preset_level_" + presetId + "_" + camera};
                List<String> keyList = Arrays.asList(keys);
                SharedPreferences.Editor editor = store.edit();

                // Set values match no type check and are skipped. Keys absent from the profile
                // keep their current values.
                for (Map.Entry<String, ?> entry : profile.getAll().entrySet()) {
                    Object value = entry.getValue();
                    String key = entry.getKey();
                    if (keyList.contains(key)) {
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

                // commit finishes writing before reloadSettings reads the copied values.
                editor.commit();
                this.settings.reloadSettings(true);
                this.settings.activity.refreshUi();
        }
    }
}
