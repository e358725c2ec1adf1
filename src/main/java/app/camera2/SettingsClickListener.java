/*
 * Routes every click from the camera settings screens and related controls to the matching action
 * on a shared CameraController. The int fixed at construction picks the mode. Mode 0 looks up the
 * clicked view's id, and most ids come in pairs where the plain id steps a setting forward and its
 * "_down" twin steps it back. Modes 1 to 3 read ids from a Map stored as the view tag and start
 * learning a key binding. Mode 4 confirms a button removal, mode 5 starts or stops recording, and
 * mode 6 and all other values load LUT presets. State lives both in owner fields and in static
 * CameraController fields, and the "yes"/"no" flags are compared as boxed Integers.
 */
package app.camera2;

import analytics.constants.AnalyticsConstants;

import android.os.Handler;
import android.view.View;

import androidx.activity.f_2;

import app.ui.dialogs.AlertDialogBuilder;

import java.util.Map;

import lw.brivirio.mcpro24fps.R;

import crashlytics.constants.Messages;

import j4.strings.SuppressionStrings;

/**
 * One instance is built per (owner, action) pair and reused for every click on the views it is
 * attached to. Because the action never changes, each view's behaviour is fixed when the listener
 * is created.
 */
public final class SettingsClickListener implements View.OnClickListener
{
	/**
	 * Selects the branch in onClick. Values 0 to 6 have their own cases, and anything else,
	 * including negatives, falls to the LUT gamut loader in the default branch.
	 */
	public final int action;
	/**
	 * Controller whose instance fields and static fields are read and changed on each click. It is
	 * also reached by the nested listeners, which receive this listener rather than the owner.
	 */
	public final CameraController owner;

	public SettingsClickListener(CameraController owner, int action)
	{
		this.action = action;
		this.owner = owner;
	}

	@Override
	public final void onClick(View view)
	{
		// Boxed 0 and 1 used as the "no" and "yes" flag values. They are compared with
		// field.equals(...), so the compared static field must hold a non-null Integer. Equality
		// is by value, so boxing caches don't matter.
		Integer no = 0;
		Integer yes = 1;
		// The outer switch picks the listener mode. Every case returns, so no case falls through
		// to the next.
		switch (action)
		{
			case 0:
			{
				// Mode 0 dispatch by view id. Unless a case notes otherwise, the plain id passes
				// true (step forward) and the "_down" id passes false (step back). Ids with no
				// case end in the default branch and are ignored.
				switch (view.getId())
				{
					case R.id.aberration:
					{
						// Settings guarded by isRecording are simply ignored while a recording
						// runs, with no message to the user. Unguarded rows such as ae_lock or
						// exposure stay changeable during recording.
						if (owner.isRecording) return;
						CameraController.changeAberration(owner, true);
						return;
					}
					case R.id.aberration_down:
					{
						if (owner.isRecording) return;
						CameraController.changeAberration(owner, false);
						return;
					}
					case R.id.add_presetslist:
					{
						// Both arguments are null here, unlike any other caller shown, so
						// openPresetsList gets no preselection from this button.
						owner.openPresetsList(null, null);
						return;
					}
					// Left/right naming instead of up/down. The plain id steps back (false) and
					// the "_right" id steps forward (true), the opposite of the usual pairing.
					case R.id.ae_compensation:
					{
						owner.changeAeCompensation(false);
						return;
					}
					case R.id.ae_compensation_right:
					{
						owner.changeAeCompensation(true);
						return;
					}
					case R.id.ae_lock:
					{
						CameraController.changeAeLock(owner, true);
						return;
					}
					case R.id.ae_lock_down:
					{
						CameraController.changeAeLock(owner, false);
						return;
					}
					case R.id.anti_banding:
					// exposure_ae_right shares the forward anti-banding step rather than an
					// exposure action, so both ids change the same setting.
					case R.id.exposure_ae_right:
					{
						CameraController.changeAntiBanding(owner, true);
						return;
					}
					case R.id.anti_banding_down:
					{
						CameraController.changeAntiBanding(owner, false);
						return;
					}
					case R.id.aperture:
					{
						CameraController.onApertureClick(owner);
						return;
					}
					case R.id.audio_info:
					{
						owner.showAudioInfo();
						return;
					}
					case R.id.audio_quality:
					{
						if (owner.isRecording) return;
						CameraController.changeAudioQuality(owner, true);
						return;
					}
					case R.id.audio_quality_down:
					{
						if (owner.isRecording) return;
						CameraController.changeAudioQuality(owner, false);
						return;
					}
					case R.id.audio_samplerate:
					{
						if (owner.isRecording) return;
						CameraController.changeAudioSampleRate(owner, true);
						return;
					}
					case R.id.audio_samplerate_down:
					{
						if (owner.isRecording) return;
						CameraController.changeAudioSampleRate(owner, false);
						return;
					}
					case R.id.audio_source_text:
					{
						CameraController.selectAudioSource(owner);
						return;
					}
					case R.id.awb_lock:
					{
						CameraController.changeAwbLock(owner, true);
						return;
					}
					case R.id.awb_lock_down:
					{
						CameraController.changeAwbLock(owner, false);
						return;
					}
					// Both ids of this pair call the same toggle, so direction is irrelevant. The
					// same pattern repeats for every pair that lists two ids on one case.
					case R.id.bitrate_hack:
					case R.id.bitrate_hack_down:
					{
						CameraController.toggleBitrateHack(owner);
						return;
					}
					case R.id.bitrate_type:
					{
						if (owner.isRecording) return;
						CameraController.changeBitrateType(owner, true);
						return;
					}
					case R.id.bitrate_type_down:
					{
						if (owner.isRecording) return;
						CameraController.changeBitrateType(owner, false);
						return;
					}
					case R.id.black_level_lock:
					case R.id.black_level_lock_down:
					{
						CameraController.toggleBlackLevelLock(owner);
						return;
					}
					case R.id.bluetooth:
					{
						CameraController.onBluetoothClick(owner);
						return;
					}
					case R.id.bluetooth_settings:
					{
						CameraController.openBluetoothSettings(owner);
						return;
					}
					case R.id.bluetooth_title:
					{
						owner.onBluetoothTitleClick();
						return;
					}
					case R.id.bottom_menu_buttons_hide:
					{
						CameraController.changeBottomMenuButtonsHide(owner, true);
						return;
					}
					case R.id.bottom_menu_buttons_hide_down:
					{
						CameraController.changeBottomMenuButtonsHide(owner, false);
						return;
					}
					case R.id.brightness:
					{
						if (owner.isRecording) return;
						CameraController.changeBrightness(owner, true);
						return;
					}
					case R.id.brightness_down:
					{
						if (owner.isRecording) return;
						CameraController.changeBrightness(owner, false);
						return;
					}
					case R.id.bt_add_button:
					{
						CameraController.onBluetoothAddClick(owner);
						return;
					}
					case R.id.bt_cancel_button:
					{
						CameraController.onBluetoothCancelClick(owner);
						return;
					}
					case R.id.bt_close_button:
					{
						// All four flags false: this closes open panels without keeping any of
						// them selected. zoom_limit_settings below is the only shown caller that
						// passes true first.
						owner.resetPanels(false, false, false, false);
						return;
					}
					case R.id.bt_reset_button:
					{
						CameraController.onBluetoothResetClick(owner);
						return;
					}
					case R.id.bt_save_button:
					{
						CameraController.onBluetoothSaveClick(owner);
						return;
					}
					case R.id.camera:
					{
						CameraController.onCameraClick(owner);
						return;
					}
					case R.id.camera_exception_button:
					{
						CameraController.onCameraExceptionClick(owner);
						return;
					}
					case R.id.chunk_overlapping:
					case R.id.chunk_overlapping_down:
					{
						if (owner.isRecording) return;
						CameraController.toggleChunkOverlapping(owner);
						return;
					}
					case R.id.clear_settings:
					{
						CameraController.clearSettings(owner);
						return;
					}
					case R.id.clipping_bugfix:
					{
						CameraController.toggleClippingBugfix(owner);
						return;
					}
					case R.id.close_folder:
					{
						owner.closeFolder();
						return;
					}
					case R.id.close_presetslist:
					{
						owner.closePresetsList();
						return;
					}
					case R.id.close_the_app:
					case R.id.privacy_policy_close:
					{
						// finishAndRemoveTask runs first so the task leaves the recents list.
						// System.exit(0) then ends the process, so the return after it is not
						// reached in normal runs.
						owner.activity.finishAndRemoveTask();
						System.exit(0);
						return;
					}
					case R.id.codec:
					{
						if (owner.isRecording) return;
						CameraController.changeCodec(owner, true);
						return;
					}
					case R.id.codec_down:
					{
						if (owner.isRecording) return;
						CameraController.changeCodec(owner, false);
						return;
					}
					case R.id.color_buttons_hide:
					{
						CameraController.changeColorButtonsHide(owner, true);
						return;
					}
					case R.id.color_buttons_hide_down:
					{
						CameraController.changeColorButtonsHide(owner, false);
						return;
					}
					case R.id.color_info:
					{
						CameraController.showColorInfo(owner);
						return;
					}
					case R.id.color_range:
					{
						if (owner.isRecording) return;
						CameraController.changeColorRange(owner, true);
						return;
					}
					case R.id.color_range_down:
					{
						if (owner.isRecording) return;
						CameraController.changeColorRange(owner, false);
						return;
					}
					case R.id.color_tab_curve:
					{
						owner.selectColorCurveTab();
						return;
					}
					case R.id.color_tab_custom_wb:
					{
						owner.selectCustomWbTab();
						owner.updateColorTabs();
						return;
					}
					case R.id.color_tab_space:
					{
						owner.selectColorSpaceTab();
						owner.updateColorTabs();
						return;
					}
					case R.id.color_tab_wb:
					{
						owner.selectWbTab();
						owner.updateColorTabs();
						return;
					}
					case R.id.constant_fps:
					{
						if (owner.isRecording) return;
						CameraController.changeConstantFps(owner, true);
						return;
					}
					case R.id.constant_fps_down:
					{
						if (owner.isRecording) return;
						CameraController.changeConstantFps(owner, false);
						return;
					}
					case R.id.container:
					case R.id.container_down:
					{
						CameraController.toggleContainer(owner);
						return;
					}
					case R.id.datetime_dir:
					case R.id.datetime_dir_down:
					{
						CameraController.toggleDatetimeDir(owner);
						return;
					}
					case R.id.dc:
					{
						if (owner.isRecording) return;
						CameraController.changeDc(owner, true);
						return;
					}
					case R.id.dc_down:
					{
						if (owner.isRecording) return;
						CameraController.changeDc(owner, false);
						return;
					}
					case R.id.deblocking:
					{
						CameraController.changeDeblocking(owner, true);
						return;
					}
					case R.id.deblocking_down:
					{
						CameraController.changeDeblocking(owner, false);
						return;
					}
					// Tapping the demo overlay body, its scroll area or its close button all
					// dismiss the demo the same way.
					case R.id.demo_block:
					case R.id.demo_block_scroll:
					case R.id.demo_button_close:
					{
						owner.closeDemo();
						return;
					}
					case R.id.demo_button_amazon:
					{
						// The store is picked by a string key, and each demo button passes its
						// own. No recording guard applies to any of them.
						CameraController.openStorePage(owner, "amazon");
						return;
					}
					case R.id.demo_button_google:
					{
						CameraController.openStorePage(owner, "google");
						return;
					}
					case R.id.demo_button_huawei:
					{
						CameraController.openStorePage(owner, "huawei");
						return;
					}
					case R.id.demo_button_rustore:
					{
						CameraController.openStorePage(owner, Messages.rustoreStore);
						return;
					}
					case R.id.demo_button_samsung:
					{
						CameraController.openStorePage(owner, "samsung");
						return;
					}
					case R.id.desqueeze:
					{
						CameraController.changeDesqueeze(owner, true);
						return;
					}
					case R.id.desqueeze_down:
					{
						CameraController.changeDesqueeze(owner, false);
						return;
					}
					case R.id.do_not_disturb_text:
					{
						CameraController.onDoNotDisturbClick(owner);
						return;
					}
					case R.id.dof_adapter:
					case R.id.dof_adapter_down:
					{
						if (owner.isRecording) return;
						CameraController.toggleDofAdapter(owner);
						return;
					}
					case R.id.donate:
					{
						CameraController.onDonateClick(owner);
						return;
					}
					case R.id.download_lut:
					{
						CameraController.onDownloadLutClick(owner);
						return;
					}
					case R.id.edge:
					{
						if (owner.isRecording) return;
						CameraController.changeEdge(owner, true);
						return;
					}
					case R.id.edge_down:
					{
						if (owner.isRecording) return;
						CameraController.changeEdge(owner, false);
						return;
					}
					case R.id.evbutton:
					{
						CameraController.changeEvButton(owner, true);
						return;
					}
					case R.id.evbutton_down:
					{
						CameraController.changeEvButton(owner, false);
						return;
					}
					case R.id.evzone:
					{
						CameraController.changeEvZone(owner, true);
						return;
					}
					case R.id.evzone_down:
					{
						CameraController.changeEvZone(owner, false);
						return;
					}
					case R.id.exp:
					case R.id.exp_down:
					{
						CameraController.toggleExp(owner);
						return;
					}
					case R.id.exp_type:
					case R.id.exp_type_down:
					{
						CameraController.toggleExpType(owner);
						return;
					}
					case R.id.expo_peaking_highlights:
					{
						CameraController.changeExpoPeakingHighlights(owner, true);
						return;
					}
					case R.id.expo_peaking_highlights_down:
					{
						CameraController.changeExpoPeakingHighlights(owner, false);
						return;
					}
					case R.id.expo_peaking_shadows:
					{
						CameraController.changeExpoPeakingShadows(owner, true);
						return;
					}
					case R.id.expo_peaking_shadows_down:
					{
						CameraController.changeExpoPeakingShadows(owner, false);
						return;
					}
					case R.id.export_settings:
					{
						CameraController.exportSettings(owner);
						return;
					}
					case R.id.exposure:
					{
						owner.changeExposure(true);
						return;
					}
					case R.id.exposure_down:
					{
						owner.changeExposure(false);
						return;
					}
					case R.id.exposure_right:
					{
						CameraController.onExposureRightClick(owner);
						return;
					}
					case R.id.file_chunk:
					{
						if (owner.isRecording) return;
						CameraController.changeFileChunk(owner, true);
						return;
					}
					case R.id.file_chunk_down:
					{
						if (owner.isRecording) return;
						CameraController.changeFileChunk(owner, false);
						return;
					}
					case R.id.flash:
					{
						CameraController.onFlashClick(owner);
						return;
					}
					case R.id.focus_auto:
					case R.id.focus_manual:
					case R.id.focus_touch:
					case R.id.focus_zoom:
					{
						// All four focus buttons forward their own view id, so selectFocusMode
						// decides the mode from which id it receives.
						Integer focusId = view.getId();
						owner.selectFocusMode(focusId);
						return;
					}
					case R.id.focus_limit_settings:
					{
						CameraController.openFocusLimitSettings(owner);
						return;
					}
					case R.id.fp:
					{
						CameraController.changeFp(owner, true);
						return;
					}
					case R.id.fp_down:
					{
						CameraController.changeFp(owner, false);
						return;
					}
					case R.id.fp_strength:
					{
						CameraController.changeFpStrength(owner, true);
						return;
					}
					case R.id.fp_strength_down:
					{
						CameraController.changeFpStrength(owner, false);
						return;
					}
					case R.id.fps_size_apply:
					{
						CameraController.applyFpsSize(owner);
						return;
					}
					case R.id.fps_size_button:
					{
						CameraController.openFpsSize(owner);
						return;
					}
					case R.id.fps_size_close:
					case R.id.fps_size_close_left:
					{
						CameraController.closeFpsSize(owner);
						return;
					}
					case R.id.fpt:
					case R.id.fpt_down:
					{
						CameraController.toggleFpt(owner);
						return;
					}
					case R.id.gpu_size:
					{
						if (owner.isRecording) return;
						CameraController.changeGpuSize(owner, true);
						return;
					}
					case R.id.gpu_size_down:
					{
						if (owner.isRecording) return;
						CameraController.changeGpuSize(owner, false);
						return;
					}
					case R.id.gpu_tab_curve:
					{
						// Tab numbers are curve 1, noise reduction 2, image 3. This mapping
						// differs from the id order in this switch, so keep the numbers when
						// adding tabs.
						owner.selectGpuTab(1);
						return;
					}
					case R.id.gpu_tab_image:
					{
						owner.selectGpuTab(3);
						return;
					}
					case R.id.gpu_tab_nr:
					{
						owner.selectGpuTab(2);
						return;
					}
					case R.id.grid_proportions:
					{
						CameraController.changeGridProportions(owner, true);
						return;
					}
					case R.id.grid_proportions_down:
					{
						CameraController.changeGridProportions(owner, false);
						return;
					}
					case R.id.grid_type:
					{
						CameraController.changeGridType(owner, true);
						return;
					}
					case R.id.grid_type_down:
					{
						CameraController.changeGridType(owner, false);
						return;
					}
					case R.id.gyrodata:
					case R.id.gyrodata_down:
					{
						CameraController.toggleGyroData(owner);
						return;
					}
					case R.id.hdmi:
					{
						CameraController.changeHdmi(owner, true);
						return;
					}
					case R.id.hdmi_down:
					{
						CameraController.changeHdmi(owner, false);
						return;
					}
					case R.id.hdr:
					{
						if (owner.isRecording) return;
						CameraController.changeHdr(owner, true);
						return;
					}
					case R.id.hdr10:
					case R.id.hdr10_down:
					{
						if (owner.isRecording) return;
						CameraController.toggleHdr10(owner);
						return;
					}
					case R.id.hdr10r:
					{
						if (owner.isRecording) return;
						CameraController.changeHdr10r(owner, true);
						return;
					}
					case R.id.hdr10r_down:
					{
						if (owner.isRecording) return;
						CameraController.changeHdr10r(owner, false);
						return;
					}
					case R.id.hdr_down:
					{
						if (owner.isRecording) return;
						CameraController.changeHdr(owner, false);
						return;
					}
					case R.id.hg:
					case R.id.hg_down:
					{
						CameraController.toggleHg(owner);
						return;
					}
					case R.id.hg_type:
					{
						// The third argument is false for the settings-row pair and true for the
						// histogram button below. The histogram button always steps forward.
						CameraController.changeHgType(owner, true, false);
						return;
					}
					case R.id.hg_type_down:
					{
						CameraController.changeHgType(owner, false, false);
						return;
					}
					case R.id.hide_navigation_bar:
					case R.id.hide_navigation_bar_down:
					{
						CameraController.toggleHideNavigationBar(owner);
						return;
					}
					case R.id.histogram:
					{
						CameraController.changeHgType(owner, true, true);
						return;
					}
					case R.id.hot_pixels:
					{
						if (owner.isRecording) return;
						CameraController.changeHotPixels(owner, true);
						return;
					}
					case R.id.hot_pixels_down:
					{
						if (owner.isRecording) return;
						CameraController.changeHotPixels(owner, false);
						return;
					}
					case R.id.iframe_select:
					{
						if (owner.isRecording) return;
						CameraController.changeIframe(owner, true);
						return;
					}
					case R.id.iframe_select_down:
					{
						if (owner.isRecording) return;
						CameraController.changeIframe(owner, false);
						return;
					}
					case R.id.import_settings:
					{
						CameraController.importSettings(owner);
						return;
					}
					case R.id.indicators_hide:
					{
						CameraController.changeIndicatorsHide(owner, true);
						return;
					}
					case R.id.indicators_hide_down:
					{
						CameraController.changeIndicatorsHide(owner, false);
						return;
					}
					case R.id.infinity_mode:
					case R.id.infinity_mode_down:
					{
						CameraController.toggleInfinityMode(owner);
						return;
					}
					case R.id.iso_down:
					{
						// Passes boxed Boolean constants; unlike the other step helpers, changeIso
						// is called with Boolean objects.
						CameraController.changeIso(owner, Boolean.FALSE);
						return;
					}
					case R.id.iso_up:
					{
						CameraController.changeIso(owner, Boolean.TRUE);
						return;
					}
					case R.id.kel:
					{
						CameraController.changeKelvin(owner, true);
						return;
					}
					case R.id.kel_down:
					{
						CameraController.changeKelvin(owner, false);
						return;
					}
					case R.id.kelzone:
					{
						CameraController.changeKelvinZone(owner, true);
						return;
					}
					case R.id.kelzone_down:
					{
						CameraController.changeKelvinZone(owner, false);
						return;
					}
					case R.id.language:
					{
						CameraController.changeLanguage(owner, true);
						return;
					}
					case R.id.language_down:
					{
						CameraController.changeLanguage(owner, false);
						return;
					}
					case R.id.left_menu_buttons_hide:
					{
						CameraController.changeLeftMenuButtonsHide(owner, true);
						return;
					}
					case R.id.left_menu_buttons_hide_down:
					{
						CameraController.changeLeftMenuButtonsHide(owner, false);
						return;
					}
					case R.id.level:
					{
						CameraController.changeLevel(owner, true);
						return;
					}
					case R.id.level_down:
					{
						CameraController.changeLevel(owner, false);
						return;
					}
					case R.id.levelmeter:
					{
						if (owner.isRecording) return;
						CameraController.changeLevelMeter(owner, true);
						return;
					}
					case R.id.levelmeter_down:
					{
						if (owner.isRecording) return;
						CameraController.changeLevelMeter(owner, false);
						return;
					}
					case R.id.levelmeter_type:
					case R.id.levelmeter_type_down:
					{
						if (owner.isRecording) return;
						CameraController.toggleLevelMeterType(owner);
						return;
					}
					case R.id.lock:
					case R.id.lock_dup:
					{
						// Acts only while lockState equals 1. Any other value, 0 included, makes
						// both lock buttons do nothing.
						if (!CameraController.lockState.equals(yes)) return;
						CameraController.onLockClick(owner);
						return;
					}
					case R.id.lock_ae:
					{
						// Same gate as the main lock, but read from aeLockState, so the two locks
						// are enabled independently.
						if (!CameraController.aeLockState.equals(yes)) return;
						CameraController.onLockAeClick(owner);
						return;
					}
					case R.id.lut_saving_downloads:
					{
						// true picks the downloads location and false the "other place" location,
						// shared by the two saving-place buttons.
						CameraController.setLutSavingPlace(owner, true);
						return;
					}
					case R.id.lut_saving_menu_from:
					{
						// Menu indexes: "from" is 0, "to" is 1 and settings is 2. The ids are
						// listed alphabetically, so the numbers are not in case order.
						owner.selectLutSavingMenu(0);
						return;
					}
					case R.id.lut_saving_menu_settings:
					{
						owner.selectLutSavingMenu(2);
						return;
					}
					case R.id.lut_saving_menu_to:
					{
						owner.selectLutSavingMenu(1);
						return;
					}
					case R.id.lut_saving_other_place:
					{
						CameraController.setLutSavingPlace(owner, false);
						return;
					}
					case R.id.manual_wb_automatic:
					{
						CameraController.onManualWbAutomaticClick(owner);
						return;
					}
					case R.id.max_buffer_size:
					{
						CameraController.changeMaxBufferSize(owner, true);
						return;
					}
					case R.id.max_buffer_size_down:
					{
						CameraController.changeMaxBufferSize(owner, false);
						return;
					}
					case R.id.meta_desqueeze:
					case R.id.meta_desqueeze_down:
					{
						CameraController.toggleMetaDesqueeze(owner);
						return;
					}
					case R.id.metalut:
					{
						CameraController.changeMetaLut(owner, true);
						return;
					}
					case R.id.metalut_down:
					{
						CameraController.changeMetaLut(owner, false);
						return;
					}
					case R.id.more_info:
					{
						owner.showMoreInfo();
						return;
					}
					case R.id.nr:
					{
						if (owner.isRecording) return;
						CameraController.changeNr(owner, true);
						return;
					}
					case R.id.nr_down:
					{
						if (owner.isRecording) return;
						CameraController.changeNr(owner, false);
						return;
					}
					case R.id.on_preview_size:
					{
						// The second argument is the direction and the third picks the target:
						// true for the on-preview size, false for the on-record size.
						CameraController.changeOnScreenSize(owner, true, true);
						return;
					}
					case R.id.on_preview_size_down:
					{
						CameraController.changeOnScreenSize(owner, false, true);
						return;
					}
					case R.id.on_record_size:
					{
						CameraController.changeOnScreenSize(owner, true, false);
						return;
					}
					case R.id.on_record_size_down:
					{
						CameraController.changeOnScreenSize(owner, false, false);
						return;
					}
					case R.id.open_folder:
					{
						CameraController.openFolder(owner);
						return;
					}
					case R.id.orientation:
					{
						if (owner.isRecording) return;
						CameraController.changeOrientation(owner, true);
						return;
					}
					case R.id.orientation_down:
					{
						if (owner.isRecording) return;
						CameraController.changeOrientation(owner, false);
						return;
					}
					case R.id.permissions_ok:
					{
						CameraController.onPermissionsOk(owner);
						return;
					}
					case R.id.play_sounds:
					case R.id.play_sounds_down:
					{
						CameraController.togglePlaySounds(owner);
						return;
					}
					case R.id.preset_delete:
					{
						if (owner.isRecording) return;
						CameraController.deletePreset(owner);
						return;
					}
					case R.id.preset_saturation_type:
					{
						CameraController.changePresetSaturationType(owner);
						return;
					}
					case R.id.preset_save:
					{
						if (owner.isRecording) return;
						CameraController.savePreset(owner);
						return;
					}
					case R.id.preset_undo:
					{
						if (owner.isRecording) return;
						// Undo follows the active preset tab: 3 is curve, 2 is colour space, 1 is
						// custom WB (compared through yes), and any other value, 0 included, takes
						// the white-balance path at the end. Each path restores the saved values
						// first, then refreshes views, then applies, so the views and the camera
						// both see the restored values.
						if (owner.presetTab.equals(3))
						{
							owner.restoreCurvePreset();
							owner.updateCurveViews();
							owner.applyCurvePreset();
							return;
						}
						if (owner.presetTab.equals(2))
						{
							owner.restoreColorSpacePreset();
							owner.updateColorSpaceViews();
							owner.applyColorSpacePreset();
							return;
						}
						if (owner.presetTab.equals(yes))
						{
							owner.restoreCustomWbPreset();
							// The true flag goes only to this custom-WB refresh. The custom path
							// also runs refreshCustomWbValues and updatePresetViews, which the
							// other paths skip.
							owner.updateCustomWbControls(true);
							owner.refreshCustomWbValues();
							owner.updatePresetViews();
							owner.applyCustomWbPreset();
							return;
						}
						// White-balance fallback: besides applying the preset it calls
						// applyWhiteBalance(false), and it alone of the undo paths posts a
						// follow-up task.
						owner.restoreWbPreset();
						owner.updateWbPresetViews();
						owner.updateWbLabels();
						owner.applyWbPreset();
						owner.applyWhiteBalance(false);
						// The handler is read once into a local, so the null check and the post
						// use the same reference. When it is null the follow-up is skipped but the
						// restore above has already taken effect.
						Handler handler = owner.handler;
						if (handler != null)
						{
							try
							{
								// Any exception from posting is caught and printed, so a failed
								// post never undoes the restore done above.
								handler.post(new f_2(17, this));
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
						return;
					}
					case R.id.presets:
					{
						CameraController.openPresets(owner);
						return;
					}
					case R.id.preview_gpu:
					{
						if (owner.isRecording) return;
						CameraController.changePreviewGpu(owner, true);
						return;
					}
					case R.id.preview_gpu_down:
					{
						if (owner.isRecording) return;
						CameraController.changePreviewGpu(owner, false);
						return;
					}
					case R.id.preview_hdmi:
					{
						CameraController.changePreviewHdmi(owner, true);
						return;
					}
					case R.id.preview_hdmi_down:
					{
						CameraController.changePreviewHdmi(owner, false);
						return;
					}
					case R.id.preview_lut:
					{
						CameraController.changePreviewLut(owner, true);
						return;
					}
					case R.id.preview_lut_down:
					{
						CameraController.changePreviewLut(owner, false);
						return;
					}
					case R.id.privacy_policy_accept:
					{
						CameraController.acceptPrivacyPolicy(owner);
						return;
					}
					case R.id.profile:
					{
						if (owner.isRecording) return;
						CameraController.changeProfile(owner, true);
						return;
					}
					case R.id.profile_down:
					{
						if (owner.isRecording) return;
						CameraController.changeProfile(owner, false);
						return;
					}
					case R.id.real_fps:
					{
						CameraController.changeRealFps(owner, true);
						return;
					}
					case R.id.real_fps_down:
					{
						CameraController.changeRealFps(owner, false);
						return;
					}
					case R.id.recording_button_hide:
					{
						CameraController.changeRecordingButtonHide(owner, true);
						return;
					}
					case R.id.recording_button_hide_down:
					{
						CameraController.changeRecordingButtonHide(owner, false);
						return;
					}
					case R.id.resize_control_layer_left:
					{
						CameraController.resizeControlLayerLeft(owner, true);
						return;
					}
					case R.id.resize_control_layer_left_down:
					{
						CameraController.resizeControlLayerLeft(owner, false);
						return;
					}
					case R.id.resize_control_layer_right:
					{
						CameraController.resizeControlLayerRight(owner, true);
						return;
					}
					case R.id.resize_control_layer_right_down:
					{
						CameraController.resizeControlLayerRight(owner, false);
						return;
					}
					case R.id.right_menu_buttons_hide:
					{
						CameraController.changeRightMenuButtonsHide(owner, true);
						return;
					}
					case R.id.right_menu_buttons_hide_down:
					{
						CameraController.changeRightMenuButtonsHide(owner, false);
						return;
					}
					case R.id.save_focus_infinity:
					{
						CameraController.saveFocusInfinity(owner);
						return;
					}
					case R.id.screen_mode:
					{
						CameraController.changeScreenMode(owner, true);
						return;
					}
					case R.id.screen_mode_down:
					{
						CameraController.changeScreenMode(owner, false);
						return;
					}
					case R.id.screen_off:
					{
						if (owner.isRecording) return;
						CameraController.changeScreenOff(owner, true);
						return;
					}
					case R.id.screen_off_down:
					{
						if (owner.isRecording) return;
						CameraController.changeScreenOff(owner, false);
						return;
					}
					case R.id.set_false_color:
					case R.id.set_false_color2:
					case R.id.set_saturation_control:
					case R.id.set_skintone2_control:
					case R.id.set_skintone_control:
					case R.id.set_zebra:
					case R.id.set_zebra2:
					{
						// One helper serves all seven overlay buttons. The clicked id is passed
						// through so it can tell false colour, saturation, skin tone and zebra
						// apart, with the "2" duplicates included.
						CameraController.openOverlaySettings(owner, view.getId());
						return;
					}
					case R.id.set_screen_lut:
					case R.id.set_screen_lut2:
					{
						CameraController.openScreenLutSettings(owner);
						return;
					}
					case R.id.settings_menu_button:
					{
						CameraController.openSettingsMenu(owner);
						return;
					}
					case R.id.shading:
					{
						CameraController.changeShading(owner, true);
						return;
					}
					case R.id.shading_down:
					{
						CameraController.changeShading(owner, false);
						return;
					}
					case R.id.slow_down:
					{
						owner.changeSlowDown(true);
						return;
					}
					case R.id.slow_down_down:
					{
						owner.changeSlowDown(false);
						return;
					}
					case R.id.stabilization:
					{
						if (owner.isRecording) return;
						CameraController.changeStabilization(owner, true);
						return;
					}
					case R.id.stabilization_down:
					{
						if (owner.isRecording) return;
						CameraController.changeStabilization(owner, false);
						return;
					}
					case R.id.statistic:
					case R.id.statistic_down:
					{
						CameraController.toggleStatistic(owner);
						return;
					}
					case R.id.stop_rec_method:
					{
						CameraController.changeStopRecMethod(owner, true);
						return;
					}
					case R.id.stop_rec_method_down:
					{
						CameraController.changeStopRecMethod(owner, false);
						return;
					}
					case R.id.swap_channels:
					case R.id.swap_channels_down:
					{
						CameraController.toggleSwapChannels(owner);
						return;
					}
					case R.id.switch_exposure:
					case R.id.switch_exposure2:
					{
						CameraController.switchExposure(owner);
						return;
					}
					case R.id.tenbit:
					case R.id.tenbit_down:
					{
						if (owner.isRecording) return;
						CameraController.toggleTenBit(owner);
						return;
					}
					case R.id.testinfo_codec_profile:
					{
						CameraController.changeTestCodecProfile(owner, true);
						return;
					}
					case R.id.testinfo_codec_profile_down:
					{
						CameraController.changeTestCodecProfile(owner, false);
						return;
					}
					case R.id.testinfo_opcode_method:
					{
						CameraController.changeTestOpcodeMethod(owner, true);
						return;
					}
					case R.id.testinfo_opcode_method_down:
					{
						CameraController.changeTestOpcodeMethod(owner, false);
						return;
					}
					case R.id.testinfo_opcode_save:
					{
						CameraController.saveTestOpcode(owner);
						return;
					}
					case R.id.timecode:
					{
						CameraController.changeTimecode(owner, true);
						return;
					}
					case R.id.timecode_down:
					{
						CameraController.changeTimecode(owner, false);
						return;
					}
					case R.id.top_buttons_move:
					case R.id.top_buttons_move_down:
					{
						CameraController.toggleTopButtonsMove(owner);
						return;
					}
					case R.id.top_menu_buttons_hide:
					{
						CameraController.changeTopMenuButtonsHide(owner, true);
						return;
					}
					case R.id.top_menu_buttons_hide_down:
					{
						CameraController.changeTopMenuButtonsHide(owner, false);
						return;
					}
					case R.id.use_camera_keys:
					{
						CameraController.changeUseCameraKeys(owner, true);
						return;
					}
					case R.id.use_camera_keys_down:
					{
						CameraController.changeUseCameraKeys(owner, false);
						return;
					}
					case R.id.use_volume_keys:
					{
						CameraController.changeUseVolumeKeys(owner, true);
						return;
					}
					case R.id.use_volume_keys_down:
					{
						CameraController.changeUseVolumeKeys(owner, false);
						return;
					}
					case R.id.use_zoom_keys:
					{
						CameraController.changeUseZoomKeys(owner, true);
						return;
					}
					case R.id.use_zoom_keys_down:
					{
						CameraController.changeUseZoomKeys(owner, false);
						return;
					}
					case R.id.video:
					{
						if (owner.isRecording) return;
						// This button only starts recording, and a click while recording is
						// ignored. Mode 5 below is the one that can also stop. The string argument
						// labels the caller.
						owner.startRecording("mOnClickListener");
						return;
					}
					case R.id.video_crop:
					{
						CameraController.changeVideoCrop(owner, true);
						return;
					}
					case R.id.video_crop_down:
					{
						CameraController.changeVideoCrop(owner, false);
						return;
					}
					case R.id.video_demo:
					{
						CameraController.onVideoDemoClick(owner);
						return;
					}
					case R.id.video_desqueeze:
					{
						CameraController.changeVideoDesqueeze(owner, true);
						return;
					}
					case R.id.video_desqueeze_down:
					{
						CameraController.changeVideoDesqueeze(owner, false);
						return;
					}
					case R.id.video_info:
					{
						owner.showVideoInfo();
						return;
					}
					case R.id.video_scale:
					{
						CameraController.changeVideoScale(owner, true);
						return;
					}
					case R.id.video_scale_down:
					{
						CameraController.changeVideoScale(owner, false);
						return;
					}
					case R.id.wb_alert_button:
					{
						CameraController.onWbAlertClick(owner);
						return;
					}
					case R.id.wb_delete:
					{
						if (owner.isRecording) return;
						CameraController.deleteWb(owner);
						return;
					}
					case R.id.wb_save:
					{
						if (owner.isRecording) return;
						CameraController.saveWb(owner);
						return;
					}
					case R.id.wb_undo:
					{
						if (owner.isRecording) return;
						// The saved WB is restored and reapplied only when lockState is not 0.
						// updateWbUndoButton runs either way, so the undo button's state is
						// refreshed even when nothing was restored.
						if (!CameraController.lockState.equals(no))
						{
							owner.restoreSavedWb();
							owner.applyWb(false);
							CameraController.refreshWbViews(owner);
						}
						owner.updateWbUndoButton();
						return;
					}
					case R.id.wbs:
					{
						// The colour panel opens only when nothing is recording and neither
						// panelBlocked nor menuBlocked is set; otherwise the click is ignored.
						if (!owner.isRecording && !owner.isRecording && !owner.panelBlocked && !owner.menuBlocked)
						{
							int colorTab = CameraController.colorTab;
							// the panel opens unless the current tab is already selected
							boolean open;
							// Toggle logic: if the tab matching colorTab is already selected, the
							// click closes the panel; otherwise it selects that tab and opens it.
							// Example: colorTab 2 with colorSpaceTab unselected gives open true,
							// selects the colour space tab and shows the panel. A colorTab outside
							// 0 to 3 opens the panel without selecting any tab.
							switch (colorTab)
							{
								case 0:
									open = !owner.wbTab.isSelected();
									if (open) owner.selectWbTab();
									break;
								case 1:
									open = !owner.customWbTab.isSelected();
									if (open) owner.selectCustomWbTab();
									break;
								case 2:
									open = !owner.colorSpaceTab.isSelected();
									if (open) owner.selectColorSpaceTab();
									break;
								case 3:
									open = !owner.colorCurveTab.isSelected();
									if (open) owner.selectColorCurveTab();
									break;
								default:
									open = true;
							}
							if (open)
							{
								// The WBS button is marked selected before the panel is shown, so
								// the tab refresh below sees the open state.
								owner.wbsButton.setSelected(true);
								owner.showColorPanel();
								owner.updateColorTabs();
							}
							else
							{
								// Closing resets all panels and then posts a PanelAnimationTask
								// with code 17. As in preset undo, a null handler skips the post
								// and a failed post is only printed.
								owner.resetPanels(false, false, false, false);
								Handler handler = owner.handler;
								if (handler != null)
								{
									try
									{
										handler.post(new PanelAnimationTask(owner, 17));
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}
								}
							}
							// These refreshes run on both the open and close paths, so buttons,
							// indicators and layout follow the new panel state.
							owner.refreshButtons();
							owner.refreshIndicators();
							owner.refreshLayout();
						}
						return;
					}
					case R.id.zoom_buttons_hide:
					case R.id.zoom_buttons_hide_down:
					{
						// Flip the flag: a value of 1 becomes 0 and any other value becomes 1.
						// Example: 0 gives 1, and a stray 2 also gives 1.
						if (CameraController.zoomButtonsHide.equals(yes))
						{
							CameraController.zoomButtonsHide = no;
						}
						else
						{
							CameraController.zoomButtonsHide = yes;
						}
						// The label is chosen from the new value, so it always matches what is
						// saved below.
						if (CameraController.zoomButtonsHide.equals(yes))
						{
							owner.zoomButtonsHideText.setText(R.string.m_yes);
						}
						else
						{
							owner.zoomButtonsHideText.setText(R.string.m_no);
						}
						// Order matters here: the static field is set first, then the label,
						// settings update and menu hiding are refreshed, and the same value is
						// saved under "zoom_buttons_hide".
						CameraHelpers.postSettingsUpdate(owner, 28, owner.activity);
						owner.applyMenuHiding();
						owner.appStateHelper.saveInt("zoom_buttons_hide", CameraController.zoomButtonsHide);
						return;
					}
					case R.id.zoom_limit_settings:
					{
						// Ignored while recording or when mechaZoomEnabled is not 1.
						if (owner.isRecording || !CameraController.mechaZoomEnabled.equals(yes)) return;
						// A second click while the zoom-limit button is selected closes all
						// panels, so the button works as a toggle.
						if (owner.zoomLimitButton.isSelected())
						{
							owner.resetPanels(false, false, false, false);
							return;
						}
						// Opening clears other panels with the first flag set, hides other menus
						// and deactivates the mecha zoom panel if it exists, so only the limit
						// panel stays active.
						owner.resetPanels(true, false, false, false);
						owner.hideOtherMenus();
						MechaZoomPanel zoomPanel = owner.mechaZoomPanel;
						if (zoomPanel != null)
						{
							zoomPanel.setActive(false);
						}
						// 0 is View.VISIBLE. The views are filled and the speed sub-button
						// preselected before the button is marked selected, which arms the close
						// branch for the next click.
						owner.zoomLimitPanel.setVisibility(0);
						owner.updateZoomLimitViews();
						owner.selectMechaZoomButton(R.id.mechazoom_button_speed);
						owner.zoomLimitButton.setSelected(true);
						// Records that the zoom-limit panel is open, alongside the selected state
						// of its button.
						owner.zoomLimitShown = true;
						return;
					}
					case R.id.zoom_style:
					{
						CameraController.changeZoomStyle(owner, true);
						return;
					}
					case R.id.zoom_style_down:
					{
						CameraController.changeZoomStyle(owner, false);
						return;
					}
					default:
						// Unknown ids do nothing.
						return;
				}
			}
			case 1:
			{
				// Mode 1: the view tag must be a Map, or the cast throws ClassCastException. The
				// button and spinner ids are copied into owner, and a missing key yields null from
				// get.
				Map map = (Map) view.getTag();
				owner.shortButtonId = (Integer) map.get(SuppressionStrings.SHORT_BUTTON_KEY);
				owner.shortSpinnerId = (Integer) map.get("shortSpinnerID");
				// Sets the learning flag and makes the edit overlay visible (0 is View.VISIBLE),
				// then marks pair A active so the next key input goes to the short-press slot.
				owner.learningFirstKeyA = true;
				owner.buttonEditOverlay.setVisibility(0);
				owner.pairAActive = true;
				return;
			}
			case 2:
			{
				// Mode 2 mirrors mode 1 for the long-press slot: it reads the long button and
				// spinner ids, sets learningFirstKeyB and activates pair B.
				Map map = (Map) view.getTag();
				owner.longButtonId = (Integer) map.get(SuppressionStrings.LONG_BUTTON_ID);
				owner.longSpinnerId = (Integer) map.get("longSpinnerID");
				owner.learningFirstKeyB = true;
				owner.buttonEditOverlay.setVisibility(0);
				owner.pairBActive = true;
				return;
			}
			case 3:
				// Mode 3 needs only a spinner id, since no button id is read for the double-press
				// slot. It then sets learningFirstKeyC and activates pair C.
				owner.doubleSpinnerId = (Integer) ((Map) view.getTag()).get("doubleSpinnerID");
				owner.learningFirstKeyC = true;
				owner.buttonEditOverlay.setVisibility(0);
				owner.pairCActive = true;
				return;
			case 4:
			{
				Map map = (Map) view.getTag();
				// Unboxing into int locals means a missing "buttonsID" or "index" key throws
				// NullPointerException before any dialog is shown.
				int buttonsIndex = (Integer) map.get("buttonsID");
				int tagIndex = (Integer) map.get("index");
				AlertDialogBuilder localAdb = new AlertDialogBuilder(owner.activity);
				localAdb.setTitle(R.string.m_preset_delete_question_title);
				localAdb.setMessage(R.string.m_button_delete_question_message);
				// Nothing is removed until the positive button is pressed. That button gets both
				// indices through RemoveButtonListener, while "no" and cancel get listeners built
				// with this and codes 2 and 3.
				localAdb.setPositiveButton(R.string.m_yes, new RemoveButtonListener(this, buttonsIndex, tagIndex));
				localAdb.setNegativeButton(R.string.m_no, new ConfirmClickListener(this, 2));
				localAdb.setOnCancelListener(new CancelListener(this, 3));
				localAdb.setIcon(android.R.drawable.ic_dialog_alert);
				localAdb.show();
				return;
			}
			case 5:
				// Mode 5: when not recording it starts. While recording it stops only when
				// stopRecMethod equals 0, and for any other stop method the click is ignored.
				if (!owner.isRecording) {
					owner.startRecording("setOnClickListener onClick");
				} else if (owner.isRecording && CameraController.stopRecMethod.equals(no)) {
					owner.stopRecording();
				}
				return;
			case 6:
				// The preference key is built by concatenation, so lutPresetFrom 3 gives
				// "lut_preset_from_3". The loaded preset is shown through lutFromView.
				CameraController.loadLutPreset(owner, "lut_preset_from_" + CameraController.lutPresetFrom, owner.lutFromView);
				return;
			default:
				// Default mode: lutGamut 1 gives the key "lut_preset_from_gamut_1".
				// appliedLutGamut is set only after loading, so it records the gamut that was just
				// loaded.
				CameraController.loadLutPreset(owner, "lut_preset_from_gamut_" + CameraController.lutGamut, owner.lutGamutView);
				CameraController.appliedLutGamut = CameraController.lutGamut;
				return;
		}
	}
}
