/*
 * Reacts to check boxes on the controller's info and LUT-saving panels. The kind fixed at
 * construction picks the group: 0 covers the info-overlay boxes and the delog box, any other value
 * covers the two LUT recovery boxes, and an unlisted view id in either group changes nothing. Each
 * handled toggle writes 1 or 0, or a boolean for delog, into a static CameraController field,
 * refreshes the matching UI, and persists the value through appStateHelper.
 */
package app.camera2;

import android.widget.CompoundButton;

import lw.brivirio.mcpro24fps.R;

import x4.cH.ProfileInfoKeyStrings;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   /**
    * 0 selects the info and delog handling and any other value the LUT handling, so a listener
    * built with the wrong kind ignores its box.
    */
   public final int kind;
   public final CameraController controller;

   public CheckedChangeListener(CameraController controller, int kind) {
      super();
      this.kind = kind;
      this.controller = controller;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      CameraController controller = this.controller;
      // Every path in case 0 returns, so it never falls through into the LUT handling under
      // default.
      switch(this.kind) {
      case 0:
         int id = button.getId();
         // The delog box is tested first because its id is handled outside the info switch.
         if (id != R.id.tonemap_delog) {
            switch(id) {
            // Info flags are static ints holding 1 or 0, so the choice is shared by all
            // controllers; each case updates its info text, then refreshes the overlay, then saves
            // under its own key.
            case R.id.allinfo_akbps:
               if (isChecked) {
                  CameraController.showInfoAudioKbps = 1;
               } else {
                  CameraController.showInfoAudioKbps = 0;
               }

               controller.updateAudioInfo();
               CameraController.refreshInfoOverlay(controller);
               controller.appStateHelper.saveInt("show_info_akbps", CameraController.showInfoAudioKbps);
               return;
            // Audio level, source and swap follow the same pattern as audio kbps, all through
            // updateAudioInfo.
            case R.id.allinfo_alevel:
               if (isChecked) {
                  CameraController.showInfoAudioLevel = 1;
               } else {
                  CameraController.showInfoAudioLevel = 0;
               }

               controller.updateAudioInfo();
               CameraController.refreshInfoOverlay(controller);
               controller.appStateHelper.saveInt("show_info_alevel", CameraController.showInfoAudioLevel);
               return;
            case R.id.allinfo_asource:
               if (isChecked) {
                  CameraController.showInfoAudioSource = 1;
               } else {
                  CameraController.showInfoAudioSource = 0;
               }

               controller.updateAudioInfo();
               CameraController.refreshInfoOverlay(controller);
               controller.appStateHelper.saveInt("show_info_asource", CameraController.showInfoAudioSource);
               return;
            case R.id.allinfo_aswap:
               if (isChecked) {
                  CameraController.showInfoAudioSwap = 1;
               } else {
                  CameraController.showInfoAudioSwap = 0;
               }

               controller.updateAudioInfo();
               CameraController.refreshInfoOverlay(controller);
               controller.appStateHelper.saveInt("show_info_aswap", CameraController.showInfoAudioSwap);
               return;
            // Bit depth, codec, fps, Mbps and resolution all refresh through updateVideoInfo; only
            // the bit-depth key comes from ProfileInfoKeyStrings instead of a literal.
            case R.id.allinfo_bitdepth:
               if (isChecked) {
                  CameraController.showInfoBitDepth = 1;
               } else {
                  CameraController.showInfoBitDepth = 0;
               }

               controller.updateVideoInfo();
               CameraController.refreshInfoOverlay(controller);
               controller.appStateHelper.saveInt(ProfileInfoKeyStrings.SHOW_INFO_BITDEPTH_KEY, CameraController.showInfoBitDepth);
               return;
            case R.id.allinfo_codec:
               if (isChecked) {
                  CameraController.showInfoCodec = 1;
               } else {
                  CameraController.showInfoCodec = 0;
               }

               controller.updateVideoInfo();
               CameraController.refreshInfoOverlay(controller);
               controller.appStateHelper.saveInt("show_info_codec", CameraController.showInfoCodec);
               return;
            // Curve, GPU curve and white balance each call their own update method before the
            // overlay refresh.
            case R.id.allinfo_curve:
               if (isChecked) {
                  CameraController.showInfoCurve = 1;
               } else {
                  CameraController.showInfoCurve = 0;
               }

               controller.updateCurveInfo();
               CameraController.refreshInfoOverlay(controller);
               controller.appStateHelper.saveInt("show_info_curve", CameraController.showInfoCurve);
               return;
            case R.id.allinfo_fps:
               if (isChecked) {
                  CameraController.showInfoFps = 1;
               } else {
                  CameraController.showInfoFps = 0;
               }

               controller.updateVideoInfo();
               CameraController.refreshInfoOverlay(controller);
               controller.appStateHelper.saveInt("show_info_fps", CameraController.showInfoFps);
               return;
            case R.id.allinfo_gpu_curve:
               if (isChecked) {
                  CameraController.showInfoGpuCurve = 1;
               } else {
                  CameraController.showInfoGpuCurve = 0;
               }

               controller.updateGpuCurveInfo();
               CameraController.refreshInfoOverlay(controller);
               controller.appStateHelper.saveInt("show_info_gpu_curve", CameraController.showInfoGpuCurve);
               return;
            case R.id.allinfo_mbps:
               if (isChecked) {
                  CameraController.showInfoMbps = 1;
               } else {
                  CameraController.showInfoMbps = 0;
               }

               controller.updateVideoInfo();
               CameraController.refreshInfoOverlay(controller);
               controller.appStateHelper.saveInt("show_info_mbps", CameraController.showInfoMbps);
               return;
            case R.id.allinfo_resolution:
               if (isChecked) {
                  CameraController.showInfoResolution = 1;
               } else {
                  CameraController.showInfoResolution = 0;
               }

               controller.updateVideoInfo();
               CameraController.refreshInfoOverlay(controller);
               controller.appStateHelper.saveInt("show_info_resolution", CameraController.showInfoResolution);
               return;
            case R.id.allinfo_wb:
               if (isChecked) {
                  CameraController.showInfoWhiteBalance = 1;
               } else {
                  CameraController.showInfoWhiteBalance = 0;
               }

               controller.updateWhiteBalanceInfo();
               CameraController.refreshInfoOverlay(controller);
               controller.appStateHelper.saveInt("show_info_wb", CameraController.showInfoWhiteBalance);
               return;
            // Ids not listed leave every flag and view untouched.
            default:
               return;
            }
         } else {
            if (isChecked) {
               CameraController.gpuPresetDelog = true;
            } else {
               CameraController.gpuPresetDelog = false;
            }

            // The key is built from the gpu_preset_delog_ prefix plus selectedGpuPreset, so each
            // preset stores its own delog flag.
            controller.appStateHelper.saveBoolean(CameraHelpers.newBuilderFor(controller.appStateHelper, "gpu_preset_delog_").append(CameraController.selectedGpuPreset).toString(), CameraController.gpuPresetDelog);
            // The preset reload runs after the save, then the changed marker is cleared and the
            // preset views are updated, in that order.
            controller.reloadGpuPreset(true);
            controller.setGpuPresetChanged(false);
            controller.updateGpuPresetViews();
            return;
         }
      default:
         // Only the two LUT recovery boxes are handled here; any other id falls out of the switch
         // with no effect.
         switch(button.getId()) {
            case R.id.lut_saving_brightness:
               if (isChecked) {
                  CameraController.lutBrightnessRecover = 1;
               } else {
                  CameraController.lutBrightnessRecover = 0;
               }

               // updateLutSaving runs before the save, and the brightness slider is enabled only
               // while the flag is 1, so unchecking the box disables it.
               controller.updateLutSaving();
               controller.appStateHelper.saveInt("lut_preset_brightness_recover", CameraController.lutBrightnessRecover);
               if (CameraController.lutBrightnessRecover == 1) {
                  controller.lutBrightnessSlider.setEnabled(true);
                  return;
               }

               controller.lutBrightnessSlider.setEnabled(false);
               return;
            case R.id.lut_saving_shadows:
               if (isChecked) {
                  CameraController.lutShadowsRecover = 1;
               } else {
                  CameraController.lutShadowsRecover = 0;
               }

               // Same order for shadows: update, save, then enable the shadows slider only when
               // the flag is 1.
               controller.updateLutSaving();
               controller.appStateHelper.saveInt("lut_preset_shadows_recover", CameraController.lutShadowsRecover);
               if (CameraController.lutShadowsRecover == 1) {
                  controller.lutShadowsSlider.setEnabled(true);
                  return;
               }

               controller.lutShadowsSlider.setEnabled(false);
         }
      }
   }
}
