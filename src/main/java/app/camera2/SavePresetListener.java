/*
 * Handles the confirm button of a save-preset dialog. It picks the preset key, either a new
 * timestamp-based one or the existing presetName when overwriting, and records the display name in
 * the controller's profile index. It then rewrites the preset's own file with a snapshot of
 * CameraController's static settings. Global settings use fixed keys, camera-specific ones are
 * suffixed with the current camera id, and curve-preset values are keyed by both preset index and
 * camera id.
 */
package app.camera2;

import a1.CVGk.LensPresetKeyStrings;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.google.android.gms.measurement.components.PresetAndTimecodeStrings;
import com.google.firebase.sessions.pbPb.CameraTaskStrings;

import app.trace.strings.TraceStrings;

import x4.cH.ProfileInfoKeyStrings;

/**
 * Saves the current settings as a preset: one index entry in profilePrefs under the preset key, and
 * all values in a separate SharedPreferences file named by that same key.
 */
public final class SavePresetListener implements DialogInterface.OnClickListener {
    /**
     * Controller whose profilePrefs index, activity and onPresetSaved are used; the saved values
     * come from static fields.
     */
    public final CameraController camera;
    public final EditText nameInput;
    /**
     * Key of the preset being overwritten, or null to create a new one.
     */
    public final String presetName;

    public SavePresetListener(CameraController camera, EditText nameInput, String presetName) {
        this.camera = camera;
        this.nameInput = nameInput;
        this.presetName = presetName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Display name typed by the user; an empty string falls back to the key below.
        String text = this.nameInput.getText().toString();
        Boolean bool = CameraController.globalFlag;
        CameraController camera = this.camera;
        // Each save made at a different millisecond gets a distinct key.
        String key = new StringBuilder(ProfileInfoKeyStrings.PROFILE_KEY_PREFIX).append(System.currentTimeMillis()).toString();
        // Passing an existing key makes this save replace that preset's index entry and file
        // instead of adding a new one.
        if (presetName != null) key = presetName;
        // Pipe characters are stripped from the name, so the only '|' handed to p is the separator
        // argument. Input "A|B" gives the name part "AB", and empty input uses the key itself as
        // the name.
        String string = androidx.activity.e_2.p(key, "|", (text.equalsIgnoreCase("") ? key : text).replace("|", ""));
        SharedPreferences.Editor editor = camera.profilePrefs.edit();
        editor.putString(key, string);
        // commit writes synchronously, so the index entry exists before the preset file is
        // written.
        editor.commit();
        // The preset file is named by the same key, which ties the index entry to its values; mode
        // 0 keeps the file private to the app.
        SharedPreferences sp = camera.activity.getSharedPreferences(key, 0);
        SharedPreferences.Editor edt = sp.edit();
        // Clearing first drops keys left by an earlier save under this key, such as settings for
        // another camera id; the editor applies the clear before the puts at commit.
        edt.clear();
        // Current camera id, appended to the camera-specific keys and also stored under "camera".
        String str = CameraController.cameraId;
        edt.putInt("removehdr10", CameraController.removeHdr10);
        edt.putInt("removehdr10r", CameraController.removeHdr10r);
        edt.putInt("removehdr10rAVC", CameraController.removeHdr10rAvc);
        edt.putInt("color_range", CameraController.colorRangeSetting);
        edt.putInt("color_range_avc", CameraController.colorRangeAvc);
        edt.putInt("bits", CameraController.bits);
        edt.putInt("constant_fps_mode_type", CameraController.constantFpsModeType);
        edt.putInt("use_local_timecode", CameraController.useLocalTimecode);
        edt.putBoolean("use_gyrodata", CameraController.useGyroData);
        edt.putInt("use_lut_value", CameraController.useLutValue);
        edt.putBoolean("use_bitrate_hack", CameraController.useBitrateHack);
        edt.putInt("top_block_position", CameraController.topBlockPosition);
        edt.putInt("control_layer_left", CameraController.controlLayerLeft);
        edt.putInt("control_layer_right", CameraController.controlLayerRight);
        edt.putInt("size_on_preview", CameraController.sizeOnPreview);
        edt.putInt("size_on_recording", CameraController.sizeOnRecording);
        // The GPU size is split into two ints because SharedPreferences has no Size type.
        edt.putInt("gpu_width", CameraController.gpuSize.getWidth());
        edt.putInt(CameraTaskStrings.GPU_HEIGHT_KEY, CameraController.gpuSize.getHeight());
        edt.putInt("preview_gpu", CameraController.previewGpu);
        edt.putInt("hdmi_value", CameraController.hdmiValue);
        edt.putInt("video_hdmi", CameraController.videoHdmi);
        edt.putInt("preview_hdmi", CameraController.previewHdmi);
        edt.putInt("bitrate_mode", CameraController.bitrateMode);
        edt.putInt("nibitrate", CameraController.niBitrate);
        edt.putBoolean("micro_swap", CameraController.microSwap);
        edt.putInt("micro_value", CameraController.microValue);
        edt.putInt("audiosource", CameraController.audioSource);
        edt.putInt("audioSampleRate", CameraController.audioSampleRate);
        edt.putInt("wavBitrate", CameraController.wavBitrate);
        edt.putInt("audioBitrate", CameraController.audioBitrate);
        edt.putInt("iframe", CameraController.iFrame);
        edt.putString("codec", CameraController.codec);
        edt.putInt("codec_profile", CameraController.codecProfile);
        edt.putInt("deblocking", CameraController.deblocking);
        edt.putBoolean("add_datetime_dir", CameraController.addDatetimeDir);
        edt.putInt("clipping_bugfix", CameraController.clippingBugfix);
        edt.putInt("saturation_type", CameraController.saturationType);
        edt.putInt(PresetAndTimecodeStrings.lutPresetBrightnessRecoverKey, CameraController.lutBrightnessRecover);
        edt.putInt("lut_preset_brightness_recover_level", CameraController.lutBrightness);
        edt.putInt("lut_preset_shadows_recover", CameraController.lutShadowsRecover);
        edt.putInt("lut_preset_shadows_recover_level", CameraController.lutShadows);
        edt.putInt("lut_preset_size", CameraController.lutSize);
        edt.putString("camera", str);
        edt.putFloat(CameraHelpers.concatTwo("desqueeze_", str), CameraController.desqueeze);
        // Each saveIntAndBuild call receives an int value, the editor, a key, and the prefix and
        // camera id for the next setting, and the string it returns is the key of the next write.
        // The pairing is positional: here niFps goes with "nifps_" plus the id, and the returned
        // key carries the selected width. Moving or dropping one call shifts later values onto the
        // wrong keys.
        edt.putInt(CameraHelpers.saveIntAndBuild(CameraController.niFps, edt, "nifps_" + str, "width_", str), CameraController.selectedSize.getWidth());
        edt.putInt("height_" + str, CameraController.selectedSize.getHeight());
        edt.putBoolean(CameraHelpers.saveIntAndBuild(CameraController.hdr, edt, "hdr_" + str, "dof_adapter_", str), CameraController.dofAdapter);
        // A returned key feeds the next call, so gridProportionsKey receives gridProportions on
        // the following line.
        String gridProportionsKey = CameraHelpers.saveIntAndBuild(CameraController.slowdown, edt, "slowdown_" + str, "grid_proportions_", str);
        String videoProportionsKey = CameraHelpers.saveIntAndBuild(CameraController.gridProportions, edt, gridProportionsKey, "video_proportions_", str);
        edt.putFloat(CameraHelpers.saveIntAndBuild(CameraController.videoProportions, edt, videoProportionsKey, "video_desqueeze_float_", str), CameraController.videoDesqueezeFloat);
        // A chain restarts wherever a call gets a freshly built key instead of a returned one, as
        // here with "video_desqueeze_type_" plus the id.
        edt.putFloat(CameraHelpers.saveIntAndBuild(CameraController.videoDesqueezeType, edt, "video_desqueeze_type_" + str, "video_scale_", str), CameraController.videoScale);
        String videoGpuKey = CameraHelpers.saveIntAndBuild(CameraController.metaDesqueezeType, edt, "meta_desqueeze_type_" + str, "video_gpu_", str);
        String exposureTypeKey = CameraHelpers.saveIntAndBuild(CameraController.videoGpu, edt, videoGpuKey, "exposure_type_", str);
        edt.putBoolean(CameraHelpers.saveIntAndBuild(CameraController.exposureType, edt, exposureTypeKey, "flash_", str), CameraController.flash);
        edt.putFloat("aperture_" + str, CameraController.aperture);
        edt.putFloat(new StringBuilder(LensPresetKeyStrings.LENS_OPTION_KEY_PREFIX).append(str).toString(), CameraController.lensOption);
        String previewLutKey = CameraHelpers.saveIntAndBuild(CameraController.stabilization, edt, "stabilization_" + str, "preview_lut_", str);
        String cameraOptionKey = CameraHelpers.saveIntAndBuild(CameraController.previewLut, edt, previewLutKey, TraceStrings.SCREEN_MODE_PREFIX, str);
        String nrKey = CameraHelpers.saveIntAndBuild(CameraController.cameraOption, edt, cameraOptionKey, "nr_", str);
        String dcKey = CameraHelpers.saveIntAndBuild(CameraController.noiseReduction, edt, nrKey, "dc_", str);
        String abKey = CameraHelpers.saveIntAndBuild(CameraController.dcValue, edt, dcKey, "ab_", str);
        String edgeKey = CameraHelpers.saveIntAndBuild(CameraController.antibanding, edt, abKey, "edge_", str);
        String shadingKey = CameraHelpers.saveIntAndBuild(CameraController.edgeMode, edt, edgeKey, "shading_", str);
        String hotPixelsKey = CameraHelpers.saveIntAndBuild(CameraController.shadingMode, edt, shadingKey, "hot_pixels_", str);
        String aberrationKey = CameraHelpers.saveIntAndBuild(CameraController.hotPixels, edt, hotPixelsKey, "aberration_", str);
        String wbBlueKey = CameraHelpers.saveIntAndBuild(CameraController.aberration, edt, aberrationKey, "wb_blue_", str);
        String wbGreenKey = CameraHelpers.saveIntAndBuild(CameraController.wbBlue, edt, wbBlueKey, "wb_green_", str);
        String wbSaturationKey = CameraHelpers.saveIntAndBuild(CameraController.wbGreen, edt, wbGreenKey, "wb_saturation_", str);
        String wbOffsetKey = CameraHelpers.saveIntAndBuild(CameraController.wbSaturation, edt, wbSaturationKey, "wb_offset_", str);
        edt.putBoolean(CameraHelpers.saveIntAndBuild(CameraController.wbOffset, edt, wbOffsetKey, "gpu_preset_delog_", str), CameraController.gpuPresetDelog);
        String imagePresetKey = CameraHelpers.saveIntAndBuild(CameraController.selectedGpuPreset, edt, "gpu_preset_" + str, "image_preset_", str);
        String nrPresetKey = CameraHelpers.saveIntAndBuild(CameraController.selectedImagePreset, edt, imagePresetKey, "nr_preset_", str);
        String wbPresetKey = CameraHelpers.saveIntAndBuild(CameraController.selectedNrPreset, edt, nrPresetKey, "wb_preset_", str);
        String wbGamutKey = CameraHelpers.saveIntAndBuild(CameraController.wbPreset, edt, wbPresetKey, "wb_gamut_", str);
        // zoomLong is stored as a long under the returned key, and zoomFactor as a float on the
        // next line.
        edt.putLong(CameraHelpers.saveIntAndBuild(CameraController.wbGamut, edt, wbGamutKey, "zoom_long_", str), CameraController.zoomLong);
        edt.putFloat("zoom_style_" + str, CameraController.zoomFactor);
        // The active curve preset index is saved first. The six values after it use keys holding
        // that index and the camera id, so index 2 on camera "0" gives "preset_level_2_0" and each
        // preset slot keeps its own values.
        edt.putInt("preset_" + str, CameraController.presetIndex);
        edt.putInt("new_dot_density_" + CameraController.presetIndex + "_" + str, CameraController.dotDensity);
        edt.putInt("preset_toplimit_" + CameraController.presetIndex + "_" + str, CameraController.presetTopLimit);
        edt.putInt("preset_bottomlimit_" + CameraController.presetIndex + "_" + str, CameraController.presetBottomLimit);
        edt.putInt("preset_stops_" + CameraController.presetIndex + "_" + str, CameraController.presetStops);
        edt.putInt("preset_width_" + CameraController.presetIndex + "_" + str, CameraController.presetWidth);
        edt.putInt("preset_level_" + CameraController.presetIndex + "_" + str, CameraController.presetLevel);
        // commit finishes writing before onPresetSaved runs, so the controller can read the new
        // preset straight away.
        edt.commit();
        camera.onPresetSaved();
        camera.activity.hideSystemBars();
    }
}
