/*
 * Routes GestureDetector callbacks for three kinds of touch target, chosen by kind: 0 is a
 * TouchHandler over the camera preview, 1 is a GestureTouchListener, and 2 (or, in onDoubleTap,
 * any value other than 0 or 1) is a ControlTouchListener for settings controls. Control double
 * taps reset a value to its default in CameraController's static fields, move the matching bar and
 * persist it through appStateHelper. Other callbacks toggle or set focus and zoom limits and hold
 * manual modes. UI refreshes are posted to uiHandler only when it is not null. Control branches
 * switch on lastViewId, so the touched view must be recorded before events reach the detector.
 */
package app.camera2;

import android.util.Size;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.measurement.CallbackWrapper;
import app.ui.dialogs.AlertDialogBuilder;
import util.TextBuilder;
import lw.brivirio.mcpro24fps.R;

/**
 * One instance serves one target. Each callback casts target to the type that matches kind, so
 * kind and the runtime type of target must agree, or the cast throws ClassCastException.
 */
public final class GestureDispatcher extends GestureDetector.SimpleOnGestureListener {

    /**
     * Selects the branch in every callback: 0 for the preview handler, 1 for the lock gesture
     * handler, 2 for control views. Values other than 0, 1 and 2 fall through to the superclass,
     * except in onDoubleTap, which treats them like 2.
     */
    public final int kind;
    /**
     * Typed as a plain touch listener so one class can hold all three handler kinds. It is cast
     * back to TouchHandler, GestureTouchListener or ControlTouchListener on each use.
     */
    public final View.OnTouchListener target;

    /**
     * Both fields are final, so a dispatcher cannot be moved to another target or kind after
     * construction.
     */
    public GestureDispatcher(View.OnTouchListener target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        // Kind 0 handles the preview, kind 1 the lock gesture, and every other kind a control
        // view.
        switch (kind) {
            case 0: {
                TouchHandler view = (TouchHandler) target;
                // A double tap while an earlier double tap is still active cancels it instead of
                // placing a new point. This makes repeated double taps alternate between set and
                // cancel.
                if (view.host.doubleTapActive) {
                    view.host.cancelDoubleTap();
                } else {
                    // All four flags are passed as false. The panels are reset before any tap
                    // state is prepared.
                    view.host.resetPanels(false, false, false, false);
                    // Event coordinates are floats; truncating them gives whole-pixel positions.
                    // The later bounds check and marker offsets are computed from these values.
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    CameraController controller = view.host;
                    // tapZoomLevel and tapMode are written after prepareTap, so those are the
                    // values this tap carries. tapMode 4 is both the mode passed to focusAtPoint
                    // and the markerMode given to the preview.
                    controller.prepareTap();

                    controller.tapZoomLevel = 160.0f;
                    controller.tapMode = 4;
                    // Mode 0, or mode 2 while busy, focuses at the raw tap point. Mode 1, or mode
                    // 2 while idle, only places the marker. With any other doubleTapMode neither
                    // branch runs, but doubleTapActive is still set.
                    if (CameraController.doubleTapMode.equals(0) || (CameraController.doubleTapMode.equals(2) && controller.isBusy)) {
                        controller.focusAtPoint(controller.tapMode, x, y);
                    } else if (CameraController.doubleTapMode.equals(1) || ((CameraController.doubleTapMode.equals(2) && !controller.isBusy))) {
                        // The preview size and previewView can differ. Half the difference on each
                        // axis is the inset between them. For example, a 1920-wide preview and a
                        // 1440-wide view give an inset of 240.
                        Size previewSize = CameraController.getPreviewSize(controller.context);
                        // The subtraction is done in int and then divided as float, so an odd
                        // difference leaves a half pixel. A difference of 241 gives 120.5.
                        float elapsedF = (previewSize.getWidth() - controller.previewView.getWidth()) / 2.0f;
                        float progressF = (previewSize.getHeight() - controller.previewView.getHeight()) / 2.0f;
                        // The tap must fall inside the inset box. With the 240 inset and a width
                        // of 1920, x must lie in 240..1680. A tap outside places no marker, but
                        // doubleTapActive is still set below.
                        if (x >= elapsedF && x <= previewSize.getWidth() - elapsedF && y >= progressF && y <= previewSize.getHeight() - progressF) {
                            // show the tap marker at the point relative to the preview
                            controller.previewView.markerMode = controller.tapMode;
                            // The marker is stored relative to the view, not the preview. A tap at
                            // x = 500 with a 240 inset puts the marker at x = 260.
                            controller.previewView.markerX = x - elapsedF;
                            controller.previewView.markerY = y - progressF;
                            controller.previewView.markerVisible = true;
                            // postInvalidate queues a redraw that can be requested from any
                            // thread, so the new marker fields appear on the next frame.
                            controller.previewView.postInvalidate();
                            if (controller.uiHandler != null) {
                                try {
                                    // The follow-up action is posted with a 200 ms delay, so it
                                    // runs after the marker has been drawn. If the post throws,
                                    // the stack trace is printed and the marker stays.
                                    view.host.uiHandler.postDelayed(new CameraActionRunnable(15, this), 200L);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    // This flag is set whichever branch ran, even when neither did. The next
                    // double tap therefore takes the cancel path above.
                    controller.doubleTapActive = true;
                    controller.updateUi();
                }
                // SimpleOnGestureListener returns false here, so the preview double tap is
                // reported as not consumed.
                return super.onDoubleTap(event);
            }
            case 1: {
                GestureTouchListener view = (GestureTouchListener) target;
                // The lock is applied only while the owner is busy and lockMode is 1. A long press
                // does the same for lockMode 2, so the setting picks which gesture locks. The
                // gesture is consumed either way.
                if (view.owner.isBusy && CameraController.lockMode.equals(1)) {
                    view.owner.applyLock();
                }
                return true;
            }
            default: {
                // lastViewId says which control received the gesture. Ids not listed below are
                // ignored, and the method still returns the superclass result.
                ControlTouchListener view = (ControlTouchListener) target;
                switch (view.lastViewId) {
                    case R.id.audio_level_reset: {
                        if (!view.panel.isBusy) {
                            // Most control resets are skipped while the panel is busy. Here the
                            // bar is moved to 1000, and the value saved is
                            // CameraController.microValue, so whatever that field holds after
                            // setProgress is what persists under "micro_value".
                            view.panel.audioLevelBar.setProgress(1000);
                            CallbackWrapper stateHelper = view.panel.appStateHelper;
                            stateHelper.saveInt("micro_value", CameraController.microValue);
                        }
                        break;
                    }
                    case R.id.double_tap_blue: {
                        if (!view.panel.isBusy) {
                            final CameraController controller = view.panel;
                            // prepareSettings runs before wbBlue and wbGreen are read, so the mix
                            // below starts from the prepared values.
                            controller.prepareSettings();
                            int blue = CameraController.wbBlue;
                            int green = CameraController.wbGreen;
                            // current is roughly half the sum of both channels' offsets from 1000.
                            // With blue 1200 and green 1000, (200 × 0.7071 + 0 × 0.7071) / 1.414
                            // rounds to 100.
                            int current = Math.round(((blue - 1000) * 0.70710677f + (green - 1000) * 0.70710677f) / 1.414f);
                            // The curve input is the constant 0, so target is the same on every
                            // call, scaled back to the 0..2000 range.
                            int target = Math.round(ViewUtils.curve(0 / 2000.0f, 0.5f, 0.8f) * 2000.0f);
                            // Dividing and multiplying by 2000 cancel apart from float rounding.
                            // Green therefore moves by target minus current.
                            CameraController.wbGreen = Math.round((target - current) / 2000.0f * 2000.0f) + green;
                            // Blue is moved by the same delta as green, which keeps the difference
                            // between the two channels unchanged.
                            int newBlue = CameraController.wbGreen.intValue() - green + blue;
                            // keep blue inside 0..2000 by moving green with it
                            if (newBlue < 0) {
                                CameraController.wbGreen = green - blue;
                            } else if (newBlue > 2000) {
                                // Likewise, when blue would pass 2000 the delta is cut to 2000 -
                                // blue, so blue lands exactly at 2000.
                                CameraController.wbGreen = 2000 - blue + green;
                            }

                            // Green is then kept inside 0..2000 on its own, after the blue-driven
                            // limit above.
                            if (CameraController.wbGreen.intValue() > 2000)
                                CameraController.wbGreen = 2000;
                            else if (CameraController.wbGreen.intValue() < 0)
                                CameraController.wbGreen = 0;
                            // Blue is recomputed from the final green, so it takes the same net
                            // shift as green, including any clamp.
                            CameraController.wbBlue = CameraController.wbGreen.intValue() - green + blue;
                            if (controller.uiHandler != null) {
                                try {
                                    // Task code 21 is posted instead of touching views directly.
                                    // An exception from posting is printed, and the new values are
                                    // still saved below.
                                    controller.uiHandler.post(new PostTask(controller, 21));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            // Both channels are saved together, since this reset changed them as a
                            // pair.
                            controller.appStateHelper.saveWbBlueGreen();
                        }
                        break;
                    }
                    case R.id.double_tap_green: {
                        if (!view.panel.isBusy) {
                            final CameraController controller = view.panel;
                            controller.prepareSettings();
                            // balanceLevels returns the new blue at index 0 and the new green at
                            // index 1, given the current pair and the level 1000.
                            int[] mappedValues = CameraController.balanceLevels(CameraController.wbBlue, CameraController.wbGreen, 1000);
                            CameraController.wbBlue = mappedValues[0];
                            CameraController.wbGreen = mappedValues[1];
                            if (controller.uiHandler != null) {
                                try {
                                    // Task code 20 refreshes the UI for the green reset. The same
                                    // null check and print-on-failure rule applies.
                                    controller.uiHandler.post(new PostTask(controller, 20));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            controller.appStateHelper.saveWbBlueGreen();
                        }
                        break;
                    }
                    case R.id.double_tap_offset: {
                        if (!view.panel.isBusy) {
                            final CameraController controller = view.panel;
                            // The offset is reset to 1000, and task 23 updates the UI.
                            CameraController.wbOffset = 1000;
                            if (controller.uiHandler != null) {
                                try {
                                    controller.uiHandler.post(new PostTask(controller, 23));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            // Offset and saturation both persist through saveWhiteBalance, not
                            // through the blue/green save.
                            controller.appStateHelper.saveWhiteBalance();
                        }
                        break;
                    }
                    case R.id.double_tap_saturation: {
                        if (!view.panel.isBusy) {
                            final CameraController controller = view.panel;
                            // The saturation reset mirrors the offset reset: it uses the value
                            // 1000 and task 22.
                            CameraController.wbSaturation = 1000;
                            if (controller.uiHandler != null) {
                                try {
                                    controller.uiHandler.post(new PostTask(controller, 22));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                            controller.appStateHelper.saveWhiteBalance();
                        }
                        break;
                    }
                    case R.id.double_tap_temperature: {
                        if (!view.panel.isBusy) {
                            // The temperature is reset by setting the field's text to "5600"
                            // rather than by writing a CameraController field, so any saving is
                            // left to that field.
                            view.panel.temperatureField.setIDvalue("5600");
                        }
                        break;
                    }
                    case R.id.preset_button_black:
                    case R.id.preset_button_blue:
                    case R.id.preset_button_brightness:
                    case R.id.preset_button_center:
                    case R.id.preset_button_contrast:
                    case R.id.preset_button_gamma:
                    case R.id.preset_button_green:
                    case R.id.preset_button_height:
                    case R.id.preset_button_highlights:
                    case R.id.preset_button_middles:
                    case R.id.preset_button_points:
                    case R.id.preset_button_red:
                    case R.id.preset_button_shadows: {
                        if (!view.panel.isBusy) {
                            // All these preset buttons share one reset path. onPresetSelected
                            // receives the id to know which value to restore, and saves nothing
                            // here.
                            CameraController.onPresetSelected(view.panel, view.lastViewId);
                        }
                        break;
                    }
                    case R.id.preset_button_toplimit: {
                        // Unlike the shared presets, the top limit resets only while its box is
                        // selected, and it is saved per preset slot.
                        if (!view.panel.isBusy && view.panel.topLimitBox.isSelected()) {
                            CameraController.onPresetSelected(view.panel, view.lastViewId);
                            CallbackWrapper stateHelper = view.panel.appStateHelper;
                            // The key is "preset_toplimit_" plus presetMode, "_" and presetIndex.
                            // Mode 1 and index 3 give "preset_toplimit_1_3", so each mode and
                            // index pair keeps its own limit.
                            stateHelper.saveInt(CameraHelpers.newBuilderFor(stateHelper, "preset_toplimit_").append(CameraController.presetMode).append("_").append(CameraController.presetIndex).toString(), CameraController.presetTopLimit);
                        }
                        break;
                    }
                    case R.id.preset_button_bottomlimit: {
                        if (!view.panel.isBusy && view.panel.bottomLimitBox.isSelected()) {
                            CameraController.onPresetSelected(view.panel, view.lastViewId);
                            CallbackWrapper stateHelper = view.panel.appStateHelper;
                            // This is the same per-slot key scheme with the "preset_bottomlimit_"
                            // prefix, saving presetBottomLimit.
                            stateHelper.saveInt(CameraHelpers.newBuilderFor(stateHelper, "preset_bottomlimit_").append(CameraController.presetMode).append("_").append(CameraController.presetIndex).toString(), CameraController.presetBottomLimit);
                        }
                        break;
                    }
                    case R.id.preset_button_level: {
                        // Level, stops and width also require their box to be selected, and each
                        // persists through its own dedicated save.
                        if (!view.panel.isBusy && view.panel.levelBox.isSelected()) {
                            CameraController.onPresetSelected(view.panel, view.lastViewId);
                            view.panel.appStateHelper.savePresetLevel();
                        }
                        break;
                    }
                    case R.id.preset_button_stops: {
                        if (!view.panel.isBusy && view.panel.stopsBox.isSelected()) {
                            CameraController.onPresetSelected(view.panel, view.lastViewId);
                            view.panel.appStateHelper.savePresetValue();
                        }
                        break;
                    }
                    case R.id.preset_button_width: {
                        if (!view.panel.isBusy && view.panel.widthBox.isSelected()) {
                            CameraController.onPresetSelected(view.panel, view.lastViewId);
                            view.panel.appStateHelper.savePresetWidth();
                        }
                        break;
                    }
                    case R.id.lut_saving_brightness_level_reset: {
                        if (!view.panel.isBusy) {
                            // Only the bar is moved to 500. Nothing is saved here.
                            view.panel.lutBrightnessBar.setProgress(500);
                        }
                        break;
                    }
                    case R.id.ae_compensation_text: {
                        // This is the one control reset without a busy check. It acts only when
                        // zoomMode is 1 and AE is locked, and otherwise does nothing.
                        final CameraController controller = view.panel;
                        {
                            if (CameraController.zoomMode.equals(1) && controller.aeLocked) {
                                // The tap value is zeroed first, and the label is formatted for 0
                                // against the current aeValue, so the text matches the reset
                                // before the UI task (code 24) runs.
                                CameraController.savedTapValue = 0;
                                controller.valueText.setText(CameraController.formatAeValue(0, controller.aeValue));
                                if (controller.uiHandler != null) {
                                    try {
                                        controller.uiHandler.post(new UiUpdateTask(controller, 24));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                controller.appStateHelper.saveExposureCompensation();
                            }
                        }
                        break;
                    }
                    case R.id.infinity_value_text: {
                        if (!view.panel.isBusy) {
                            // The infinity value is not reset directly. A confirmation dialog is
                            // shown, and OK runs action 4, Cancel runs action 3, and dismissing
                            // with back runs cancel handler 1.
                            AlertDialogBuilder builder = new AlertDialogBuilder(view.panel.context);
                            builder.setTitle(R.string.m_reset_infinity_title);
                            builder.setMessage(R.string.m_reset_infinity_value);
                            builder.setPositiveButton(R.string.m_ok, new PresetActionListener(view.panel, 4));
                            builder.setNegativeButton(R.string.m_cancel, new PresetActionListener(view.panel, 3));
                            builder.setOnCancelListener(new CancelHandler(view.panel, 1));
                            builder.show();
                        }
                        break;
                    }
                    case R.id.button_dot_density: {
                        // Dot density resets only when its button is selected, then saves through
                        // saveDotDensity.
                        if (!view.panel.isBusy && view.panel.dotDensityButton.isSelected()) {
                            CameraController.onPresetSelected(view.panel, view.lastViewId);
                            view.panel.appStateHelper.saveDotDensity();
                        }
                        break;
                    }
                    case R.id.orientation_button: {
                        if (!view.panel.isBusy) {
                            // A double tap locks orientation. A long press on the same button
                            // instead sets orientationValue to 10 and saves it.
                            CameraController.setOrientationLock(view.panel, true);
                        }
                        break;
                    }
                    case R.id.image_preset_button_blue:
                    case R.id.image_preset_button_contrast:
                    case R.id.image_preset_button_desature:
                    case R.id.image_preset_button_green:
                    case R.id.image_preset_button_highlights:
                    case R.id.image_preset_button_red:
                    case R.id.image_preset_button_saturation:
                    case R.id.image_preset_button_shadows:
                    case R.id.image_preset_button_vibrance: {
                        if (!view.panel.isBusy) {
                            final CameraController controller = view.panel;
                            int presetId = view.lastViewId;
                            // The outer case groups the ids. The inner switch picks which static
                            // field and bar to update, and its default never matches because the
                            // outer case already filtered the ids.
                            switch (presetId) {
                                case R.id.image_preset_button_blue:
                                    // getPresetValue gives the default for the id. The bar is set
                                    // through toScaledInt with a scale of 1000, which is also used
                                    // for contrast, desaturate, green, highlights, red,
                                    // saturation, shadows and vibrance.
                                    CameraController.imageBlue = CameraController.getPresetValue(presetId);
                                    controller.imageBlueBar.setProgress(TextBuilder.toScaledInt(CameraController.imageBlue, 1000.0f));
                                    break;
                                case R.id.image_preset_button_contrast:
                                    CameraController.imageContrast = CameraController.getPresetValue(presetId);
                                    controller.imageContrastBar.setProgress(TextBuilder.toScaledInt(CameraController.imageContrast, 1000.0f));
                                    break;
                                case R.id.image_preset_button_desature:
                                    CameraController.imageDesaturate = CameraController.getPresetValue(presetId);
                                    controller.imageDesaturateBar.setProgress(TextBuilder.toScaledInt(CameraController.imageDesaturate, 1000.0f));
                                    break;
                                case R.id.image_preset_button_green:
                                    CameraController.imageGreen = CameraController.getPresetValue(presetId);
                                    controller.imageGreenBar.setProgress(TextBuilder.toScaledInt(CameraController.imageGreen, 1000.0f));
                                    break;
                                case R.id.image_preset_button_highlights:
                                    CameraController.imageHighlights = CameraController.getPresetValue(presetId);
                                    controller.imageHighlightsBar.setProgress(TextBuilder.toScaledInt(CameraController.imageHighlights, 1000.0f));
                                    break;
                                case R.id.image_preset_button_red:
                                    CameraController.imageRed = CameraController.getPresetValue(presetId);
                                    controller.imageRedBar.setProgress(TextBuilder.toScaledInt(CameraController.imageRed, 1000.0f));
                                    break;
                                case R.id.image_preset_button_saturation:
                                    CameraController.imageSaturation = CameraController.getPresetValue(presetId);
                                    controller.imageSaturationBar.setProgress(TextBuilder.toScaledInt(CameraController.imageSaturation, 1000.0f));
                                    break;
                                case R.id.image_preset_button_shadows:
                                    CameraController.imageShadows = CameraController.getPresetValue(presetId);
                                    controller.imageShadowsBar.setProgress(TextBuilder.toScaledInt(CameraController.imageShadows, 1000.0f));
                                    break;
                                case R.id.image_preset_button_vibrance:
                                    CameraController.imageVibrance = CameraController.getPresetValue(presetId);
                                    controller.imageVibranceBar.setProgress(TextBuilder.toScaledInt(CameraController.imageVibrance, 1000.0f));
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    }
                    case R.id.gpu_preset_button_black:
                    case R.id.gpu_preset_button_blue:
                    case R.id.gpu_preset_button_brightness:
                    case R.id.gpu_preset_button_center:
                    case R.id.gpu_preset_button_contrast:
                    case R.id.gpu_preset_button_gamma:
                    case R.id.gpu_preset_button_green:
                    case R.id.gpu_preset_button_height:
                    case R.id.gpu_preset_button_highlights:
                    case R.id.gpu_preset_button_middles:
                    case R.id.gpu_preset_button_points:
                    case R.id.gpu_preset_button_red:
                    case R.id.gpu_preset_button_shadows: {
                        if (!view.panel.isBusy) {
                            final CameraController controller = view.panel;
                            int presetId = view.lastViewId;
                            switch (presetId) {
                                case R.id.gpu_preset_button_black:
                                    CameraController.gpuBlack = CameraController.getPresetValue(presetId);
                                    // Black is offset and scaled to a bar position. A value of 0
                                    // gives (0 + 0.15686275) × 3187.5 = 500.
                                    controller.gpuBlackBar.setProgress(Math.round((CameraController.gpuBlack + 0.15686275f) * 3187.5f));
                                    break;
                                case R.id.gpu_preset_button_blue:
                                    CameraController.gpuBlue = CameraController.getPresetValue(presetId);
                                    controller.gpuBlueBar.setProgress(TextBuilder.toScaledInt(CameraController.gpuBlue, 1000.0f));
                                    break;
                                case R.id.gpu_preset_button_brightness:
                                    CameraController.gpuBrightness = CameraController.getPresetValue(presetId);
                                    controller.gpuBrightnessBar.setProgress(TextBuilder.toScaledInt(CameraController.gpuBrightness, 1000.0f));
                                    break;
                                case R.id.gpu_preset_button_center:
                                    CameraController.gpuCenter = CameraController.getPresetValue(presetId);
                                    controller.gpuCenterBar.setProgress(TextBuilder.toScaledInt(CameraController.gpuCenter, 1000.0f));
                                    break;
                                case R.id.gpu_preset_button_contrast:
                                    CameraController.gpuContrast = CameraController.getPresetValue(presetId);
                                    // Contrast does not set a bar here. applyGpuContrast takes the
                                    // new static value and applies it.
                                    controller.applyGpuContrast();
                                    break;
                                case R.id.gpu_preset_button_gamma:
                                    CameraController.gpuGamma = CameraController.getPresetValue(presetId);
                                    // Gamma maps to (g - 0.5) × 250, so a gamma of 1.0 gives a bar
                                    // position of 125.
                                    controller.gpuGammaBar.setProgress(Math.round((CameraController.gpuGamma - 0.5f) * 250.0f));
                                    break;
                                case R.id.gpu_preset_button_green:
                                    CameraController.gpuGreen = CameraController.getPresetValue(presetId);
                                    controller.gpuGreenBar.setProgress(TextBuilder.toScaledInt(CameraController.gpuGreen, 1000.0f));
                                    break;
                                case R.id.gpu_preset_button_height:
                                    CameraController.gpuHeight = CameraController.getPresetValue(presetId);
                                    // Height maps to (h - 0.86) × 1400, so a height of 1.0 gives
                                    // 196.
                                    controller.gpuHeightBar.setProgress(Math.round((CameraController.gpuHeight - 0.86f) * 1400.0f));
                                    break;
                                case R.id.gpu_preset_button_highlights:
                                    CameraController.gpuHighlights = CameraController.getPresetValue(presetId);
                                    // Highlights, middles and shadows map v to v × 500 + 500. Then
                                    // -1 gives 0, 0 gives 500 and 1 gives 1000.
                                    controller.gpuHighlightsBar.setProgress(Math.round(CameraController.gpuHighlights * 500.0f) + 500);
                                    break;
                                case R.id.gpu_preset_button_middles:
                                    CameraController.gpuMiddles = CameraController.getPresetValue(presetId);
                                    controller.gpuMiddlesBar.setProgress(Math.round(CameraController.gpuMiddles * 500.0f) + 500);
                                    break;
                                case R.id.gpu_preset_button_red:
                                    CameraController.gpuRed = CameraController.getPresetValue(presetId);
                                    controller.gpuRedBar.setProgress(TextBuilder.toScaledInt(CameraController.gpuRed, 1000.0f));
                                    break;
                                case R.id.gpu_preset_button_shadows:
                                    CameraController.gpuShadows = CameraController.getPresetValue(presetId);
                                    controller.gpuShadowsBar.setProgress(Math.round(CameraController.gpuShadows * 500.0f) + 500);
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    }
                    case R.id.nr_preset_button_nr_radius:
                    case R.id.nr_preset_button_nr_strength:
                    case R.id.nr_preset_button_sharpen_radius:
                    case R.id.nr_preset_button_sharpen_strength: {
                        if (!view.panel.isBusy) {
                            final CameraController controller = view.panel;
                            int presetId = view.lastViewId;
                            switch (presetId) {
                                case R.id.nr_preset_button_nr_radius:
                                    CameraController.nrRadius = CameraController.getPresetValue(presetId);
                                    // The noise-reduction radius uses a scale of 10000, ten times
                                    // the 1000 used by the other three sliders in this group.
                                    controller.nrRadiusBar.setProgress(TextBuilder.toScaledInt(CameraController.nrRadius, 10000.0f));
                                    break;
                                case R.id.nr_preset_button_nr_strength:
                                    CameraController.nrStrength = CameraController.getPresetValue(presetId);
                                    controller.nrStrengthBar.setProgress(TextBuilder.toScaledInt(CameraController.nrStrength, 1000.0f));
                                    break;
                                case R.id.nr_preset_button_sharpen_radius:
                                    CameraController.sharpenRadius = CameraController.getPresetValue(presetId);
                                    controller.sharpenRadiusBar.setProgress(TextBuilder.toScaledInt(CameraController.sharpenRadius, 1000.0f));
                                    break;
                                case R.id.nr_preset_button_sharpen_strength:
                                    CameraController.sharpenStrength = CameraController.getPresetValue(presetId);
                                    controller.sharpenStrengthBar.setProgress(TextBuilder.toScaledInt(CameraController.sharpenStrength, 1000.0f));
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    }
                    case R.id.mechazoom_button_gamma:
                    case R.id.mechazoom_button_speed: {
                        if (!view.panel.isBusy) {
                            // The default gamma is 22 and the default speed is 20. updateMechaZoom
                            // then applies whichever changed.
                            switch (view.lastViewId) {
                                case R.id.mechazoom_button_gamma:
                                    CameraController.zoomGamma = 22;
                                    break;
                                case R.id.mechazoom_button_speed:
                                    CameraController.zoomSpeed = 20;
                                    break;
                                default:
                                    break;
                            }
                            view.panel.updateMechaZoom();
                        }
                        break;
                    }
                    case R.id.mechafocus_button_gamma:
                    case R.id.mechafocus_button_speed: {
                        if (!view.panel.isBusy) {
                            // The focus defaults are gamma 15 and speed 20, applied through
                            // updateMechaFocus.
                            switch (view.lastViewId) {
                                case R.id.mechafocus_button_gamma:
                                    CameraController.focusGamma = 15;
                                    break;
                                case R.id.mechafocus_button_speed:
                                    CameraController.focusSpeed = 20;
                                    break;
                                default:
                                    break;
                            }
                            view.panel.updateMechaFocus();
                        }
                        break;
                    }
                }
                // The superclass returns false, so control double taps are also reported as not
                // consumed.
                return super.onDoubleTap(event);
            }
        }
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Only control targets are handled. Every kind 2 branch returns true, which claims the
        // down event for the gesture.
        switch (kind) {
            case 2: {
                ControlTouchListener pad = (ControlTouchListener) target;
                switch (pad.lastViewId) {
                    case R.id.focus_zoom_start: {
                        // Action 0 is ACTION_DOWN, so the view is shown as pressed as soon as a
                        // finger lands on it.
                        if (e.getAction() == 0) {
                            pad.panel.focusZoomView.setPressed(true);
                        }
                        return true;
                    }
                    case R.id.focus_top_limit: {
                        if (e.getAction() == 0) {
                            pad.panel.focusTopView.setPressed(true);
                        }
                        return true;
                    }
                    case R.id.focus_bottom_limit: {
                        if (e.getAction() == 0) {
                            pad.panel.focusBottomView.setPressed(true);
                        }
                        return true;
                    }
                    case R.id.zoom_top_limit: {
                        if (e.getAction() == 0) {
                            pad.panel.zoomTopView.setPressed(true);
                        }
                        return true;
                    }
                    case R.id.zoom_bottom_limit: {
                        if (e.getAction() == 0) {
                            pad.panel.zoomBottomView.setPressed(true);
                        }
                        return true;
                    }
                    case R.id.manual_wb_a:
                    case R.id.temporary_wb_help: {
                        // ACTION_DOWN prepares settings and turns manual WB on. ACTION_UP (action
                        // 1) turns it off and saves blue and green, so the mode holds only while
                        // the event sequence is in the down state.
                        if (e.getAction() == 0) {
                            pad.panel.prepareSettings();
                            CameraController.setManualWb(pad.panel, true);
                            return true;
                        } else if (e.getAction() == 1) {
                            CameraController.setManualWb(pad.panel, false);
                            pad.panel.appStateHelper.saveWbBlueGreen();
                        }
                        return true;
                    }
                    case R.id.manual_exposure_help: {
                        if (e.getAction() == 0) {
                            // Manual exposure follows the same press and hold pattern. On release
                            // it saves both exposure and focus type.
                            CameraController.setManualExposure(pad.panel, true);
                            return true;
                        } else if (e.getAction() == 1) {
                            CameraController.setManualExposure(pad.panel, false);
                            pad.panel.appStateHelper.saveNiExposure();
                            pad.panel.appStateHelper.saveFocusType();
                        }
                        return true;
                    }
                    default:
                        return true;
                }
            }
            default:
                return super.onDown(e);
        }
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Control targets return false for flings, leaving the fling unhandled. The other kinds
        // use the superclass result.
        switch (kind) {
            case 2: {
                return false;
            }
            default:
                return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        switch (kind) {
            case 1: {
                GestureTouchListener pad = (GestureTouchListener) target;
                // This mirrors the double tap lock on kind 1, but with lockMode 2.
                if (pad.owner.isBusy && CameraController.lockMode.equals(2)) {
                    pad.owner.applyLock();
                }
                return;
            }
            case 2: {
                ControlTouchListener view = (ControlTouchListener) target;
                switch (view.lastViewId) {
                    case R.id.orientation_button: {
                        // Orientation is reset only when the panel is not busy, not recording and
                        // not processing. The order is: set to 10, reset controls, refresh status,
                        // save "orientation", flush pending work, and finish the gesture.
                        if (!view.panel.isBusy && !view.panel.isRecording && !view.panel.processing) {
                            CameraController.orientationValue = 10;
                            view.panel.resetControls();
                            view.panel.refreshStatus();
                            CallbackWrapper stateHelper = view.panel.appStateHelper;
                            stateHelper.saveInt("orientation", CameraController.orientationValue);
                            view.panel.flushPending();
                            view.panel.finishGesture();
                        }
                        break;
                    }
                    case R.id.focus_top_limit: {
                        // The status is read before setFocusLimit changes the limit, so the toast
                        // reports that earlier status. 1 shows "was set", any other nonzero value
                        // shows "was unset", and 0 shows nothing.
                        int limitStatus = CameraController.getFocusLimit(view.panel, R.id.focus_top_limit);
                        CameraController.setFocusLimit(view.panel, R.id.focus_top_limit);
                        if (limitStatus != 0) {
                            if (limitStatus == 1) {
                                view.panel.showToast(R.string.m_top_limit_was_set, 0);
                            } else {
                                view.panel.showToast(R.string.m_top_limit_was_unset, 0);
                            }
                        }
                        break;
                    }
                    case R.id.focus_bottom_limit: {
                        int limitStatus = CameraController.getFocusLimit(view.panel, R.id.focus_bottom_limit);
                        CameraController.setFocusLimit(view.panel, R.id.focus_bottom_limit);
                        if (limitStatus != 0) {
                            if (limitStatus == 1) {
                                view.panel.showToast(R.string.m_bottom_limit_was_set, 0);
                            } else {
                                view.panel.showToast(R.string.m_bottom_limit_was_unset, 0);
                            }
                        }
                        break;
                    }
                    case R.id.zoom_top_limit: {
                        // Zoom limits follow the same read, set, then toast sequence, using
                        // getZoomLimit and setZoomLimit.
                        int limitStatus = CameraController.getZoomLimit(view.panel, R.id.zoom_top_limit);
                        CameraController.setZoomLimit(view.panel, R.id.zoom_top_limit);
                        if (limitStatus != 0) {
                            if (limitStatus == 1) {
                                view.panel.showToast(R.string.m_top_limit_was_set, 0);
                            } else {
                                view.panel.showToast(R.string.m_top_limit_was_unset, 0);
                            }
                        }
                        break;
                    }
                    case R.id.zoom_bottom_limit: {
                        int limitStatus = CameraController.getZoomLimit(view.panel, R.id.zoom_bottom_limit);
                        CameraController.setZoomLimit(view.panel, R.id.zoom_bottom_limit);
                        if (limitStatus != 0) {
                            if (limitStatus == 1) {
                                view.panel.showToast(R.string.m_bottom_limit_was_set, 0);
                            } else {
                                view.panel.showToast(R.string.m_bottom_limit_was_unset, 0);
                            }
                        }
                        break;
                    }
                }
                // SimpleOnGestureListener's onLongPress does nothing, so this call adds no
                // behavior.
                super.onLongPress(event);
                return;
            }
            default: {
                super.onLongPress(event);
                return;
            }
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Scrolls on control targets are reported as unhandled, as flings are.
        switch (kind) {
            case 2: {
                return false;
            }
            default:
                return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // GestureDetector calls this only once no second tap has followed. A control therefore
        // gets either the single tap action here or its double tap reset, never both.
        switch (kind) {
            case 2: {
                ControlTouchListener pad = (ControlTouchListener) target;
                switch (pad.lastViewId) {
                    case R.id.preview_lut_allert: {
                        // The LUT alert toggle has no busy check. Neither do the focus zoom and
                        // limit toggles below.
                        CameraController.toggleLutAlert(pad.panel);
                        break;
                    }
                    case R.id.focus_zoom_start: {
                        pad.panel.toggleFocusZoom();
                        break;
                    }
                    case R.id.focus_top_limit: {
                        // A single tap toggles the limit. A long press sets it and shows a toast.
                        pad.panel.toggleFocusLimit(R.id.focus_top_limit);
                        break;
                    }
                    case R.id.focus_bottom_limit: {
                        pad.panel.toggleFocusLimit(R.id.focus_bottom_limit);
                        break;
                    }
                    case R.id.zoom_top_limit: {
                        pad.panel.toggleZoomLimit(R.id.zoom_top_limit);
                        break;
                    }
                    case R.id.zoom_bottom_limit: {
                        pad.panel.toggleZoomLimit(R.id.zoom_bottom_limit);
                        break;
                    }
                    case R.id.mechazoom_button_gamma:
                    case R.id.mechazoom_button_speed: {
                        if (!pad.panel.isBusy) {
                            // Mechanical zoom and focus buttons adjust step by step on a single
                            // tap, and reset to defaults on a double tap, but only when the panel
                            // is not busy.
                            pad.panel.adjustMechaZoom(pad.lastViewId);
                        }
                        break;
                    }
                    case R.id.mechafocus_button_gamma:
                    case R.id.mechafocus_button_speed: {
                        if (!pad.panel.isBusy) {
                            pad.panel.adjustMechaFocus(pad.lastViewId);
                        }
                        break;
                    }
                }

                // The superclass returns false, so single taps are reported as unhandled.
                return super.onSingleTapConfirmed(e);
            }
            default:
                return super.onSingleTapConfirmed(e);
        }
    }
}
