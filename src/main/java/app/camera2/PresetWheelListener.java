/*
 * Turns wheel movements on the camera's preset screens into settings on CameraController and
 * stores them when a drag ends. onValueChanged scales the wheel's integer position into a static
 * field of CameraController and applies it at once. It then runs one follow-up: a group refresh
 * for noise-reduction, image or GPU wheels, or, for a main preset wheel the user moved, a
 * CameraActionRunnable posted to the controller's handler. onScrollingStarted re-applies the
 * touched wheel's value, and onScrollingFinished writes it to storage and calls onPresetChanged.
 * The three callbacks share those static fields, so the value saved at the end of a drag is the
 * last one onValueChanged stored.
 */
package app.camera2;

import android.content.SharedPreferences;
import android.os.Handler;

import com.google.firebase.components.kIaW.CameraSettingsStrings;

import j4.strings.SuppressionStrings;

import lv.brivirio.mcpro24fps.WheelView;

import lw.brivirio.mcpro24fps.R;

import constants.MiscStrings;

/**
 * The wheel's view id alone decides which setting a callback touches, so a new wheel needs a case
 * in each of the three callbacks to be applied, re-applied and saved.
 */
public final class PresetWheelListener extends WheelViewListener {
	/**
	 * Receives every update, refresh and save call; the setting values themselves live in static
	 * fields of CameraController, not on this instance.
	 */
	public final CameraController cameraController;

	public PresetWheelListener(CameraController cameraController) {
		this.cameraController = cameraController;
	}

	/**
	 * Converts the wheel position into the setting's own scale, stores it and applies it, then
	 * runs one follow-up chosen by the wheel's group. fromUser separates drags from moves made by
	 * code: only user moves enforce the limit ordering or post the preset action.
	 */
	@Override
	public final void onValueChanged(WheelView wheel, int newValue, boolean fromUser) {
		Boolean preset;
		Boolean prePreset;
		// The switch sets at most one of these three group flags, and that flag picks the group
		// refresh after it.
		boolean nrChanged = false;
		boolean imageChanged = false;
		boolean gpuChanged = false;
		int id = wheel.getId();
		// Starts true so the dot-density and main preset cases keep it; every GPU, image and
		// noise-reduction case and the default clear it, so only main preset wheels can reach the
		// posted action below.
		boolean presetChanged = true;
		switch (id) {
			case R.id.dot_density:
			// Dot density is stored as the raw position with no scaling, like level, stops and
			// width below.
			CameraController.dotDensity = newValue;
			cameraController.updateDotDensity(true);
			break;
			case R.id.gpu_preset_black:
			// Offset so a middle position gives about zero: 500 / 3187.5 is 0.1568627, minus
			// 0.15686275 leaves roughly 0, and position 0 gives about -0.157.
			CameraController.gpuBlack = ((float) newValue) / 3187.5f - 0.15686275f;
			cameraController.updateGpuPresetBlack(true);
			gpuChanged = true;
			presetChanged = false;
			break;
			case R.id.gpu_preset_blue:
			// Colour, brightness and centre wheels share a thousandths scale, so position 1000
			// stores 1.0 and 250 stores 0.25.
			CameraController.gpuBlue = ((float) newValue) / 1000.0f;
			cameraController.updateGpuPresetBlue(true);
			gpuChanged = true;
			presetChanged = false;
			break;
			case R.id.gpu_preset_brightness:
			CameraController.gpuBrightness = ((float) newValue) / 1000.0f;
			cameraController.updateGpuPresetBrightness(true);
			gpuChanged = true;
			presetChanged = false;
			break;
			case R.id.gpu_preset_center:
			CameraController.gpuCenter = ((float) newValue) / 1000.0f;
			cameraController.updateGpuPresetCenter(true);
			gpuChanged = true;
			presetChanged = false;
			break;
			case R.id.gpu_preset_contrast:
			// Two linear pieces that meet at position 600: below it, 0 maps to 0.25 and 600 to
			// 0.25 + 600/800 = 1.0; above it, each 200 steps add 1.0, so 800 gives 2.0. The main
			// preset contrast wheel uses the same mapping.
			if (newValue > 600) {
				CameraController.gpuContrast = 1.0f + ((float) (newValue - 600)) / 200.0f;
			} else {
				CameraController.gpuContrast = 0.25f + ((float) newValue) / 800.0f;
			}
			cameraController.updateGpuPresetContrast(true);
			gpuChanged = true;
			presetChanged = false;
			break;
			case R.id.gpu_preset_gamma:
			// Position 125 gives 125/250 + 0.5 = 1.0, and position 0 gives the floor of 0.5.
			CameraController.gpuGamma = (((float) newValue) / 250.0f) + 0.5f;
			cameraController.updateGpuPresetGamma(true);
			gpuChanged = true;
			presetChanged = false;
			break;
			case R.id.gpu_preset_green:
			CameraController.gpuGreen = ((float) newValue) / 1000.0f;
			cameraController.updateGpuPresetGreen(true);
			gpuChanged = true;
			presetChanged = false;
			break;
			case R.id.gpu_preset_height:
			// Position 0 gives 1204/1400 = 0.86, and position 196 gives 1400/1400 = 1.0.
			CameraController.gpuHeight = (((float) newValue) / 1400.0f) + (((float) 1204) / 1400.0f);
			cameraController.updateGpuPresetHeight(true);
			gpuChanged = true;
			presetChanged = false;
			break;
			case R.id.gpu_preset_highlights:
			// Centred on 500: position 500 stores 0, 0 stores -1.0 and 1000 stores 1.0; middles
			// and shadows use the same mapping.
			CameraController.gpuHighlights = ((float) (newValue - 500)) / 500.0f;
			cameraController.updateGpuPresetHighlights(true);
			gpuChanged = true;
			presetChanged = false;
			break;
			case R.id.gpu_preset_middles:
			CameraController.gpuMiddles = ((float) (newValue - 500)) / 500.0f;
			cameraController.updateGpuPresetMiddles(true);
			gpuChanged = true;
			presetChanged = false;
			break;
			case R.id.gpu_preset_red:
			CameraController.gpuRed = ((float) newValue) / 1000.0f;
			cameraController.updateGpuPresetRed(true);
			gpuChanged = true;
			presetChanged = false;
			break;
			case R.id.gpu_preset_shadows:
			CameraController.gpuShadows = ((float) (newValue - 500)) / 500.0f;
			cameraController.updateGpuPresetShadows(true);
			gpuChanged = true;
			presetChanged = false;
			break;
			case R.id.image_preset_blue:
			// Image wheels all use the plain thousandths scale and set imageChanged, which sends
			// the follow-up to updateImagePresets instead of the posted action.
			CameraController.imageBlue = ((float) newValue) / 1000.0f;
			cameraController.updateImagePresetBlue(true);
			imageChanged = true;
			presetChanged = false;
			break;
			case R.id.image_preset_contrast:
			CameraController.imageContrast = ((float) newValue) / 1000.0f;
			cameraController.updateImagePresetContrast(true);
			imageChanged = true;
			presetChanged = false;
			break;
			case R.id.image_preset_desature:
			CameraController.imageDesaturate = ((float) newValue) / 1000.0f;
			cameraController.updateImagePresetDesature(true);
			imageChanged = true;
			presetChanged = false;
			break;
			case R.id.image_preset_green:
			CameraController.imageGreen = ((float) newValue) / 1000.0f;
			cameraController.updateImagePresetGreen(true);
			imageChanged = true;
			presetChanged = false;
			break;
			case R.id.image_preset_highlights:
			CameraController.imageHighlights = ((float) newValue) / 1000.0f;
			cameraController.updateImagePresetHighlights(true);
			imageChanged = true;
			presetChanged = false;
			break;
			case R.id.image_preset_red:
			CameraController.imageRed = ((float) newValue) / 1000.0f;
			cameraController.updateImagePresetRed(true);
			imageChanged = true;
			presetChanged = false;
			break;
			case R.id.image_preset_saturation:
			CameraController.imageSaturation = ((float) newValue) / 1000.0f;
			cameraController.updateImagePresetSaturation(true);
			imageChanged = true;
			presetChanged = false;
			break;
			case R.id.image_preset_shadows:
			CameraController.imageShadows = ((float) newValue) / 1000.0f;
			cameraController.updateImagePresetShadows(true);
			imageChanged = true;
			presetChanged = false;
			break;
			case R.id.image_preset_vibrance:
			CameraController.imageVibrance = ((float) newValue) / 1000.0f;
			cameraController.updateImagePresetVibrance(true);
			imageChanged = true;
			presetChanged = false;
			break;
			case R.id.nr_preset_nr_radius:
			// Rounds to a whole radius: 1499 gives round(1.499) = 1 and 1500 gives 2, since
			// Math.round rounds halves up.
			CameraController.nrRadius = (float) Math.round(((float) newValue) / 1000.0f);
			cameraController.updateNrRadius(true);
			nrChanged = true;
			presetChanged = false;
			break;
			case R.id.nr_preset_nr_strength:
			// Keeps two decimals: 1234 becomes round(123.4) = 123, then 123/100 = 1.23; sharpen
			// strength uses the same steps.
			CameraController.nrStrength = ((float) Math.round(((float) newValue) / 10.0f)) / 100.0f;
			cameraController.updateNrStrength(true);
			nrChanged = true;
			presetChanged = false;
			break;
			case R.id.nr_preset_sharpen_radius:
			CameraController.sharpenRadius = (float) Math.round(((float) newValue) / 1000.0f);
			cameraController.updateSharpenRadius(true);
			nrChanged = true;
			presetChanged = false;
			break;
			case R.id.nr_preset_sharpen_strength:
			CameraController.sharpenStrength = ((float) Math.round(((float) newValue) / 10.0f)) / 100.0f;
			cameraController.updateSharpenStrength(true);
			nrChanged = true;
			presetChanged = false;
			break;
			case R.id.preset_black:
			// Ten-thousandths, finer than the other preset wheels, so position 500 stores 0.05.
			CameraController.presetBlack = ((float) newValue) / 10000.0f;
			cameraController.updatePresetBlack(true);
			break;
			case R.id.preset_blue:
			CameraController.presetBlue = ((float) newValue) / 1000.0f;
			cameraController.updatePresetBlue(true);
			break;
			case R.id.preset_bottomlimit:
			// Stored before the ordering check, so the check compares the new bottom limit with
			// the current top limit.
			CameraController.bottomLimit = Integer.valueOf(newValue);
			// the bottom limit may not pass the top limit: push the top limit up, or hold the bottom limit back
			if (CameraController.bottomLimit.intValue() > CameraController.topLimit.intValue() && fromUser) {
				// Example: with top at 40 and the user dragging bottom to 55, top follows to 55
				// and its wheel is moved. Whether top can still move is judged against
				// presetBottomLimitWheel.getMax().
				if (CameraController.topLimit.intValue() < cameraController.presetBottomLimitWheel.getMax()) {
					CameraController.topLimit = CameraController.bottomLimit;
					cameraController.presetTopLimitWheel.setProgress(CameraController.topLimit.intValue());
				} else {
					// Top is already at that maximum, so bottom is pulled back to it and its own
					// wheel is reset to match.
					CameraController.bottomLimit = CameraController.topLimit;
					wheel.setProgress(CameraController.bottomLimit.intValue());
				}
			}
			cameraController.updatePresetBottomLimit(true);
			break;
			case R.id.preset_brightness:
			CameraController.presetBrightness = ((float) newValue) / 1000.0f;
			cameraController.updatePresetBrightness(true);
			break;
			case R.id.preset_center:
			CameraController.presetCenter = ((float) newValue) / 1000.0f;
			cameraController.updatePresetCenter(true);
			break;
			case R.id.preset_contrast:
			if (newValue > 600) {
				CameraController.presetContrast = 1.0f + ((float) (newValue - 600)) / 200.0f;
			} else {
				CameraController.presetContrast = 0.25f + ((float) newValue) / 800.0f;
			}
			cameraController.updatePresetContrast(true);
			break;
			case R.id.preset_gamma:
			CameraController.presetGamma = (((float) newValue) / 250.0f) + 0.5f;
			cameraController.updatePresetGamma(true);
			break;
			case R.id.preset_green:
			CameraController.presetGreen = ((float) newValue) / 1000.0f;
			cameraController.updatePresetGreen(true);
			break;
			case R.id.preset_height:
			// Position 250 gives 0.25 + 0.75 = 1.0, and position 0 gives 0.75.
			CameraController.presetHeight = (((float) newValue) / 1000.0f) + 0.75f;
			cameraController.updatePresetHeight(true);
			break;
			case R.id.preset_highlights:
			CameraController.presetHighlights = ((float) (newValue - 500)) / 500.0f;
			cameraController.updatePresetHighlights(true);
			break;
			case R.id.preset_level:
				CameraController.presetLevel = newValue;
			cameraController.updatePresetLevel(true);
			break;
			case R.id.preset_middles:
			CameraController.presetMiddles = ((float) (newValue - 500)) / 500.0f;
			cameraController.updatePresetMiddles(true);
			break;
			case R.id.preset_red:
			CameraController.presetRed = ((float) newValue) / 1000.0f;
			cameraController.updatePresetRed(true);
			break;
			case R.id.preset_shadows:
			CameraController.presetShadows = ((float) (newValue - 500)) / 500.0f;
			cameraController.updatePresetShadows(true);
			break;
			case R.id.preset_stops:
			CameraController.presetStops = newValue;
			cameraController.updatePresetStops(true);
			break;
			case R.id.preset_toplimit:
			CameraController.topLimit = Integer.valueOf(newValue);
			// the top limit may not drop below the bottom limit: push the bottom limit down, or hold the top limit back
			if (CameraController.topLimit.intValue() < CameraController.bottomLimit.intValue() && fromUser) {
				// Example: with bottom at 30 and the user dragging top to 20, bottom follows down
				// to 20 and its wheel is moved.
				if (CameraController.bottomLimit.intValue() > 0) {
					CameraController.bottomLimit = CameraController.topLimit;
					cameraController.presetBottomLimitWheel.setProgress(CameraController.bottomLimit.intValue());
				} else {
					// Bottom is already 0, so top is raised back to 0 and its own wheel reset;
					// this branch never takes either limit below 0.
					CameraController.topLimit = CameraController.bottomLimit;
					wheel.setProgress(CameraController.topLimit.intValue());
				}
			}
			cameraController.updatePresetTopLimit(true);
			break;
			case R.id.preset_width:
			CameraController.presetWidth = newValue;
			cameraController.updatePresetWidth(true);
			break;
			default:
			presetChanged = false;
			break;
		}
		// The first true group flag wins. Otherwise a main preset wheel moved by the user posts
		// the action, and anything else takes the middle branch.
		if (nrChanged) {
			preset = CameraController.lastFlag;
			cameraController.updateNrPresets();
		} else if (imageChanged) {
			preset = CameraController.lastFlag;
			cameraController.updateImagePresets();
		} else if (!presetChanged || !fromUser) {
			// Reached for GPU wheels, for the default case and for main preset wheels moved by
			// code; only GPU wheels get a group refresh here.
			if (gpuChanged) {
				preset = CameraController.lastFlag;
				cameraController.updateGpuPresets(true);
			}
		} else {
			// Without a handler the action is skipped, but the view refreshes below still run.
			Handler handler = cameraController.handler;
			if (handler != null) {
				try {
					// The runnable gets code 10 and this listener; an exception while posting is
					// printed and swallowed, so the refreshes still happen.
					handler.post(new CameraActionRunnable(10, this));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		prePreset = CameraController.lastFlag;
		// Runs on every call, whichever branch was taken and even for unknown wheel ids.
		cameraController.refreshPresetView(false);
		cameraController.refreshView(false);
	}

	/**
	 * Re-applies the touched wheel's current value through its update method when a drag starts,
	 * without changing the value. Only wheels of the group for the active tab respond: tab 1 for
	 * GPU wheels, 3 for image, 2 for noise reduction, and any other tab for main preset wheels.
	 */
	@Override
	public final void onScrollingStarted(WheelView wheel) {
		if (cameraController.activeTab.equals(1)) {
			// A zero gpuPresetEnabled makes GPU wheels do nothing here, though onValueChanged
			// still applies their values.
			if (CameraController.gpuPresetEnabled.intValue() != 0) {
				switch (wheel.getId()) {
					case R.id.gpu_preset_black:
						cameraController.updateGpuPresetBlack(true);
						break;
					case R.id.gpu_preset_blue:
						cameraController.updateGpuPresetBlue(true);
						break;
					case R.id.gpu_preset_brightness:
						cameraController.updateGpuPresetBrightness(true);
						break;
					case R.id.gpu_preset_center:
						cameraController.updateGpuPresetCenter(true);
						break;
					case R.id.gpu_preset_contrast:
						cameraController.updateGpuPresetContrast(true);
						break;
					case R.id.gpu_preset_gamma:
						cameraController.updateGpuPresetGamma(true);
						break;
					case R.id.gpu_preset_green:
						cameraController.updateGpuPresetGreen(true);
						break;
					case R.id.gpu_preset_height:
						cameraController.updateGpuPresetHeight(true);
						break;
					case R.id.gpu_preset_highlights:
						cameraController.updateGpuPresetHighlights(true);
						break;
					case R.id.gpu_preset_middles:
						cameraController.updateGpuPresetMiddles(true);
						break;
					case R.id.gpu_preset_red:
						cameraController.updateGpuPresetRed(true);
						break;
					case R.id.gpu_preset_shadows:
						cameraController.updateGpuPresetShadows(true);
						break;
					default:
						break;
				}
			}
		} else if (cameraController.activeTab.equals(3)) {
			switch (wheel.getId()) {
				case R.id.image_preset_blue:
					cameraController.updateImagePresetBlue(true);
					break;
				case R.id.image_preset_contrast:
					cameraController.updateImagePresetContrast(true);
					break;
				case R.id.image_preset_desature:
					cameraController.updateImagePresetDesature(true);
					break;
				case R.id.image_preset_green:
					cameraController.updateImagePresetGreen(true);
					break;
				case R.id.image_preset_highlights:
					cameraController.updateImagePresetHighlights(true);
					break;
				case R.id.image_preset_red:
					cameraController.updateImagePresetRed(true);
					break;
				case R.id.image_preset_saturation:
					cameraController.updateImagePresetSaturation(true);
					break;
				case R.id.image_preset_shadows:
					cameraController.updateImagePresetShadows(true);
					break;
				case R.id.image_preset_vibrance:
					cameraController.updateImagePresetVibrance(true);
					break;
				default:
					break;
			}
		} else if (cameraController.activeTab.equals(2)) {
			switch (wheel.getId()) {
				case R.id.nr_preset_nr_radius:
					cameraController.updateNrRadius(true);
					break;
				case R.id.nr_preset_nr_strength:
					cameraController.updateNrStrength(true);
					break;
				case R.id.nr_preset_sharpen_radius:
					cameraController.updateSharpenRadius(true);
					break;
				case R.id.nr_preset_sharpen_strength:
					cameraController.updateSharpenStrength(true);
					break;
				default:
					break;
			}
		} else if (CameraController.presetMode != 0) {
			// Main preset wheels respond only with a non-zero presetMode; with mode 0 a drag start
			// on them does nothing.
			switch (wheel.getId()) {
				case R.id.dot_density:
					cameraController.updateDotDensity(true);
					break;
				case R.id.preset_black:
					cameraController.updatePresetBlack(true);
					break;
				case R.id.preset_blue:
					cameraController.updatePresetBlue(true);
					break;
				case R.id.preset_bottomlimit:
					cameraController.updatePresetBottomLimit(true);
					break;
				case R.id.preset_brightness:
					cameraController.updatePresetBrightness(true);
					break;
				case R.id.preset_center:
					cameraController.updatePresetCenter(true);
					break;
				case R.id.preset_contrast:
					cameraController.updatePresetContrast(true);
					break;
				case R.id.preset_gamma:
					cameraController.updatePresetGamma(true);
					break;
				case R.id.preset_green:
					cameraController.updatePresetGreen(true);
					break;
				case R.id.preset_height:
					cameraController.updatePresetHeight(true);
					break;
				case R.id.preset_highlights:
					cameraController.updatePresetHighlights(true);
					break;
				case R.id.preset_level:
					cameraController.updatePresetLevel(true);
					break;
				case R.id.preset_middles:
					cameraController.updatePresetMiddles(true);
					break;
				case R.id.preset_red:
					cameraController.updatePresetRed(true);
					break;
				case R.id.preset_shadows:
					cameraController.updatePresetShadows(true);
					break;
				case R.id.preset_stops:
					cameraController.updatePresetStops(true);
					break;
				case R.id.preset_toplimit:
					cameraController.updatePresetTopLimit(true);
					break;
				case R.id.preset_width:
					cameraController.updatePresetWidth(true);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Persists the value a drag ended on, using the same tab and mode gates as onScrollingStarted,
	 * then calls onPresetChanged. Each group saves both its whole preset set and the single
	 * touched value under its own key.
	 */
	@Override
	public final void onScrollingFinished(WheelView wheel) {
		if (cameraController.activeTab.equals(1)) {
			// Runs whether or not GPU presets are enabled, so the sync happens even when nothing
			// is saved.
			CameraController.syncPresetState(cameraController);
			if (CameraController.gpuPresetEnabled.intValue() != 0) {
				switch (wheel.getId()) {
					case R.id.gpu_preset_black:
						cameraController.appStateHelper.saveFloat(CameraSettingsStrings.GPU_PRESET_BLACK_KEY, CameraController.gpuBlack);
						break;
					case R.id.gpu_preset_blue:
						cameraController.appStateHelper.saveFloat("gpu_preset_blue", CameraController.gpuBlue);
						break;
					case R.id.gpu_preset_brightness:
						cameraController.appStateHelper.saveFloat("gpu_preset_brightness", CameraController.gpuBrightness);
						break;
					case R.id.gpu_preset_center:
						cameraController.appStateHelper.saveFloat("gpu_preset_center", CameraController.gpuCenter);
						break;
					case R.id.gpu_preset_contrast:
						cameraController.appStateHelper.saveFloat("gpu_preset_contrast", CameraController.gpuContrast);
						break;
					case R.id.gpu_preset_gamma:
						cameraController.appStateHelper.saveFloat("gpu_preset_gamma", CameraController.gpuGamma);
						break;
					case R.id.gpu_preset_green:
						cameraController.appStateHelper.saveFloat("gpu_preset_green", CameraController.gpuGreen);
						break;
					case R.id.gpu_preset_height:
						cameraController.appStateHelper.saveFloat("gpu_preset_height", CameraController.gpuHeight);
						break;
					case R.id.gpu_preset_highlights:
						cameraController.appStateHelper.saveFloat("gpu_preset_highlights", CameraController.gpuHighlights);
						break;
					case R.id.gpu_preset_middles:
						cameraController.appStateHelper.saveFloat("gpu_preset_middles", CameraController.gpuMiddles);
						break;
					case R.id.gpu_preset_red:
						cameraController.appStateHelper.saveFloat("gpu_preset_red", CameraController.gpuRed);
						break;
					case R.id.gpu_preset_shadows:
						cameraController.appStateHelper.saveFloat("gpu_preset_shadows", CameraController.gpuShadows);
						break;
					default:
						break;
				}
				// Runs after the single-value save and even when the wheel id matched no GPU case.
				cameraController.saveGpuPresets();
			}
		} else if (cameraController.activeTab.equals(3)) {
			// Here the group save comes before the single key, the reverse of the GPU branch.
			cameraController.saveImagePresets();
			switch (wheel.getId()) {
				case R.id.image_preset_blue:
					cameraController.appStateHelper.saveFloat("image_preset_blue", CameraController.imageBlue);
					break;
				case R.id.image_preset_contrast:
					cameraController.appStateHelper.saveFloat("image_preset_contrast", CameraController.imageContrast);
					break;
				case R.id.image_preset_desature:
					cameraController.appStateHelper.saveFloat("image_preset_desature", CameraController.imageDesaturate);
					break;
				case R.id.image_preset_green:
					cameraController.appStateHelper.saveFloat("image_preset_green", CameraController.imageGreen);
					break;
				case R.id.image_preset_highlights:
					cameraController.appStateHelper.saveFloat("image_preset_highlights", CameraController.imageHighlights);
					break;
				case R.id.image_preset_red:
					cameraController.appStateHelper.saveFloat("image_preset_red", CameraController.imageRed);
					break;
				case R.id.image_preset_saturation:
					cameraController.appStateHelper.saveFloat("image_preset_saturation", CameraController.imageSaturation);
					break;
				case R.id.image_preset_shadows:
					cameraController.appStateHelper.saveFloat("image_preset_shadows", CameraController.imageShadows);
					break;
				case R.id.image_preset_vibrance:
					cameraController.appStateHelper.saveFloat("image_preset_vibrance", CameraController.imageVibrance);
					break;
				default:
					break;
			}
		} else if (cameraController.activeTab.equals(2)) {
			cameraController.saveNrPresets();
			switch (wheel.getId()) {
				case R.id.nr_preset_nr_radius:
					cameraController.appStateHelper.saveFloat(SuppressionStrings.NR_PRESET_RADIUS, CameraController.nrRadius);
					break;
				case R.id.nr_preset_nr_strength:
					cameraController.appStateHelper.saveFloat("nr_preset_nr_strength", CameraController.nrStrength);
					break;
				case R.id.nr_preset_sharpen_radius:
					cameraController.appStateHelper.saveFloat("nr_preset_sharpen_radius", CameraController.sharpenRadius);
					break;
				case R.id.nr_preset_sharpen_strength:
					cameraController.appStateHelper.saveFloat("nr_preset_sharpen_strength", CameraController.sharpenStrength);
					break;
				default:
					break;
			}
		} else {
			// Saves the main preset set whatever presetMode is; only the per-wheel keys and
			// savePresetLimits below need a non-zero mode.
			cameraController.savePresets();
			if (CameraController.presetMode != 0) {
				switch (wheel.getId()) {
					case R.id.dot_density:
						cameraController.appStateHelper.saveDotDensity();
						break;
					case R.id.preset_black:
						cameraController.appStateHelper.saveFloat("preset_black", CameraController.presetBlack);
						break;
					case R.id.preset_blue:
						cameraController.appStateHelper.saveFloat(MiscStrings.PRESET_BLUE, CameraController.presetBlue);
						break;
					// Both limit wheels write both limits, because moving one limit in
					// onValueChanged can move the other.
					case R.id.preset_bottomlimit:
					case R.id.preset_toplimit:
						// The cast requires appStateHelper.target to hold a SharedPreferences; any
						// other object throws ClassCastException here.
						SharedPreferences.Editor editor = ((SharedPreferences) cameraController.appStateHelper.target).edit();
						StringBuilder stringBuilder = new StringBuilder();
						stringBuilder.append("preset_toplimit_");
						stringBuilder.append(CameraController.presetMode);
						stringBuilder.append("_");
						stringBuilder.append(CameraController.selectedPreset);
						// Keys include the mode and the selected preset, so each preset keeps its
						// own limits: presetMode 2 with selectedPreset 3 writes
						// preset_toplimit_2_3.
						editor.putInt(stringBuilder.toString(), CameraController.topLimit.intValue());
						stringBuilder = new StringBuilder();
						stringBuilder.append("preset_bottomlimit_");
						stringBuilder.append(CameraController.presetMode);
						stringBuilder.append("_");
						stringBuilder.append(CameraController.selectedPreset);
						editor.putInt(stringBuilder.toString(), CameraController.bottomLimit.intValue());
						// apply() stores both keys in one edit, updating memory at once and
						// writing to disk without blocking this call.
						editor.apply();
						break;
					case R.id.preset_brightness:
						cameraController.appStateHelper.saveFloat("preset_brightness", CameraController.presetBrightness);
						break;
					case R.id.preset_center:
						cameraController.appStateHelper.saveFloat("preset_center", CameraController.presetCenter);
						break;
					case R.id.preset_contrast:
						cameraController.appStateHelper.saveFloat("preset_contrast", CameraController.presetContrast);
						break;
					case R.id.preset_gamma:
						cameraController.appStateHelper.saveFloat("preset_gamma", CameraController.presetGamma);
						break;
					case R.id.preset_green:
						cameraController.appStateHelper.saveFloat("preset_green", CameraController.presetGreen);
						break;
					case R.id.preset_height:
						cameraController.appStateHelper.saveFloat("preset_height", CameraController.presetHeight);
						break;
					case R.id.preset_highlights:
						cameraController.appStateHelper.saveFloat("preset_highlights", CameraController.presetHighlights);
						break;
					case R.id.preset_level:
						cameraController.appStateHelper.savePresetLevel();
						break;
					case R.id.preset_middles:
						cameraController.appStateHelper.saveFloat("preset_middles", CameraController.presetMiddles);
						break;
					case R.id.preset_red:
						cameraController.appStateHelper.saveFloat("preset_red", CameraController.presetRed);
						break;
					case R.id.preset_shadows:
						cameraController.appStateHelper.saveFloat("preset_shadows", CameraController.presetShadows);
						break;
					case R.id.preset_stops:
						cameraController.appStateHelper.savePresetValue();
						break;
					case R.id.preset_width:
						cameraController.appStateHelper.savePresetWidth();
						break;
					default:
						break;
				}
				// Called after the per-wheel save for any wheel id, including ones that matched no
				// case.
				cameraController.savePresetLimits();
			}
		}
		// Reached on every finish, also when a disabled GPU group or a zero presetMode saved
		// nothing.
		cameraController.onPresetChanged();
	}
}
