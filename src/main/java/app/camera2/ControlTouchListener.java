/*
 * Handles touches on the camera control panel's buttons. Each event goes first to a gesture
 * detector, and otherwise the touched view's id decides what happens. Hold buttons show a pressed
 * state or temporary help while the finger is down and apply settings on release. Preset buttons,
 * unless the panel's controlsLocked flag is set, reset their group and then open one slider filled
 * from the matching static value on CameraController. Every path returns true, so each touch on a
 * view using this listener is consumed, whatever its id.
 */
package app.camera2;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import lw.brivirio.mcpro24fps.R;
import util.TextBuilder;

public final class ControlTouchListener implements View.OnTouchListener {
    /**
     * Id of the view touched last. It is public and written before the gesture detector runs, so
     * anything holding this listener, including the dispatcher built in the constructor, sees the
     * id of the current event.
     */
    public int lastViewId;
    public final GestureDetector gestureDetector;
    public final CameraController panel;

    public ControlTouchListener(CameraController panel) {
        this.panel = panel;
        // The detector uses the panel's activity as its context and forwards recognised gestures
        // to a GestureDispatcher that holds this listener.
        gestureDetector = new GestureDetector(panel.activity, new GestureDispatcher(this,2));
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        final CameraController p = this.panel;
        this.lastViewId = v.getId();
        // A gesture the detector consumes ends handling here, so none of the per-button logic
        // below runs for that event.
        if (this.gestureDetector.onTouchEvent(event)) return true;
        switch (this.lastViewId) {
            case R.id.focus_bottom_limit:
                // Action 0 is ACTION_DOWN. The limit buttons are only set pressed here, and this
                // handler never clears their pressed state on release.
                if (event.getAction() == 0) p.focusBottomLimitButton.setPressed(true);
                return true;
            case R.id.focus_top_limit:
                if (event.getAction() == 0) p.focusTopLimitButton.setPressed(true);
                return true;
            case R.id.focus_zoom_start:
                // Unlike the limit buttons, the zoom start button follows the finger: it is
                // pressed on ACTION_DOWN (0) and released on ACTION_UP (1).
                if (event.getAction() == 0) {
                    p.focusZoomStartButton.setPressed(true);
                } else if (event.getAction() == 1) {
                    p.focusZoomStartButton.setPressed(false);
                }
                return true;
            case R.id.zoom_bottom_limit:
                if (event.getAction() == 0) p.zoomBottomLimitButton.setPressed(true);
                return true;
            case R.id.zoom_top_limit:
                if (event.getAction() == 0) p.zoomTopLimitButton.setPressed(true);
                return true;
            case R.id.temporary_wb_help:
            case R.id.manual_wb_a:
                // Both help views share one hold gesture. Help is shown while the finger is down,
                // and on release it is hidden before updateCaptureRequest runs. Move and cancel
                // events change nothing.
                if (event.getAction() == 0) {
                    CameraController.showTemporaryHelp(p, true);
                } else if (event.getAction() == 1) {
                    CameraController.showTemporaryHelp(p, false);
                    p.updateCaptureRequest();
                }
                return true;
            case R.id.manual_exposure_help:
                // On release the exposure help is hidden first, then exposure settings are
                // applied, then the preview is refreshed, in that order.
                if (event.getAction() == 0) {
                    CameraController.showExposureHelp(p, true);
                } else if (event.getAction() == 1) {
                    CameraController.showExposureHelp(p, false);
                    p.applyExposureSettings();
                    p.refreshPreview();
                }
                return true;
            case R.id.image_preset_button_blue:
            case R.id.image_preset_button_contrast:
            case R.id.image_preset_button_desature:
            case R.id.image_preset_button_green:
            case R.id.image_preset_button_highlights:
            case R.id.image_preset_button_red:
            case R.id.image_preset_button_saturation:
            case R.id.image_preset_button_shadows:
            case R.id.image_preset_button_vibrance:
                // When controlsLocked is set, the tap is still consumed but no slider opens.
                if (!p.controlsLocked) {
                    int i = this.lastViewId;
                    // The reset runs before the chosen slider is shown and selected, so nothing
                    // the reset does can undo the visibility and selection set below.
                    p.resetImagePresetControls();
                    View b;
                    // The id is matched again to choose the slider. Each bar's progress comes from
                    // its static CameraController value passed through TextBuilder.toScaledInt
                    // with factor 1000. The button is kept in b so that one setSelected call
                    // covers every case.
                    switch (i) {
                        case R.id.image_preset_button_blue:
                            p.imageBlueBar.setVisibility(View.VISIBLE);
                            p.imageBlueBar.setProgress(TextBuilder.toScaledInt(CameraController.imageBlue, 1000.0f));
                            b = p.imageBlueButton;
                            break;
                        case R.id.image_preset_button_contrast:
                            p.imageContrastBar.setVisibility(View.VISIBLE);
                            p.imageContrastBar.setProgress(TextBuilder.toScaledInt(CameraController.imageContrast, 1000.0f));
                            b = p.imageContrastButton;
                            break;
                        case R.id.image_preset_button_desature:
                            p.imageDesaturateBar.setVisibility(View.VISIBLE);
                            p.imageDesaturateBar.setProgress(TextBuilder.toScaledInt(CameraController.imageDesaturate, 1000.0f));
                            b = p.imageDesatureButton;
                            break;
                        case R.id.image_preset_button_green:
                            p.imageGreenBar.setVisibility(View.VISIBLE);
                            p.imageGreenBar.setProgress(TextBuilder.toScaledInt(CameraController.imageGreen, 1000.0f));
                            b = p.imageGreenButton;
                            break;
                        case R.id.image_preset_button_highlights:
                            p.imageHighlightsBar.setVisibility(View.VISIBLE);
                            p.imageHighlightsBar.setProgress(TextBuilder.toScaledInt(CameraController.imageHighlights, 1000.0f));
                            b = p.imageHighlightsButton;
                            break;
                        case R.id.image_preset_button_red:
                            p.imageRedBar.setVisibility(View.VISIBLE);
                            p.imageRedBar.setProgress(TextBuilder.toScaledInt(CameraController.imageRed, 1000.0f));
                            b = p.imageRedButton;
                            break;
                        case R.id.image_preset_button_saturation:
                            p.imageSaturationBar.setVisibility(View.VISIBLE);
                            p.imageSaturationBar.setProgress(TextBuilder.toScaledInt(CameraController.imageSaturation, 1000.0f));
                            b = p.imageSaturationButton;
                            break;
                        case R.id.image_preset_button_shadows:
                            p.imageShadowsBar.setVisibility(View.VISIBLE);
                            p.imageShadowsBar.setProgress(TextBuilder.toScaledInt(CameraController.imageShadows, 1000.0f));
                            b = p.imageShadowsButton;
                            break;
                        case R.id.image_preset_button_vibrance:
                            p.imageVibranceBar.setVisibility(View.VISIBLE);
                            p.imageVibranceBar.setProgress(TextBuilder.toScaledInt(CameraController.imageVibrance, 1000.0f));
                            b = p.imageVibranceButton;
                            break;
                        default:
                            // This return comes before b is used, so b is always assigned when
                            // setSelected runs.
                            return true;
                    }
                    b.setSelected(true);
                }
                return true;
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
            case R.id.gpu_preset_button_shadows:
                if (!p.controlsLocked) {
                    int i2 = this.lastViewId;
                    // Same order as the image group: the GPU group is reset first, then one slider
                    // is opened. Here each case selects its own button.
                    p.resetGpuPresetControls();
                    switch (i2) {
                        case R.id.gpu_preset_button_black:
                            p.gpuBlackBar.setVisibility(View.VISIBLE);
                            // Black is offset by 0.15686275 and scaled by 3187.5. For a value of
                            // 0, 3187.5 * 0.15686275 rounds to 500, and a value of -0.15686275
                            // gives 0.
                            p.gpuBlackBar.setProgress(Math.round(3187.5f * (CameraController.gpuBlack.floatValue() + 0.15686275f)));
                            p.gpuBlackButton.setSelected(true);
                            break;
                        case R.id.gpu_preset_button_blue:
                            p.gpuBlueBar.setVisibility(View.VISIBLE);
                            p.gpuBlueBar.setProgress(TextBuilder.toScaledInt(CameraController.gpuBlue, 1000.0f));
                            p.gpuBlueButton.setSelected(true);
                            break;
                        case R.id.gpu_preset_button_brightness:
                            p.gpuBrightnessBar.setVisibility(View.VISIBLE);
                            p.gpuBrightnessBar.setProgress(TextBuilder.toScaledInt(CameraController.gpuBrightness, 1000.0f));
                            p.gpuBrightnessButton.setSelected(true);
                            break;
                        case R.id.gpu_preset_button_center:
                            p.gpuCenterBar.setVisibility(View.VISIBLE);
                            p.gpuCenterBar.setProgress(TextBuilder.toScaledInt(CameraController.gpuCenter, 1000.0f));
                            p.gpuCenterButton.setSelected(true);
                            break;
                        case R.id.gpu_preset_button_contrast:
                            p.gpuContrastBar.setVisibility(View.VISIBLE);
                            // Contrast progress is set by updateGpuContrastProgress rather than
                            // computed inline like the other sliders.
                            p.updateGpuContrastProgress();
                            p.gpuContrastButton.setSelected(true);
                            break;
                        case R.id.gpu_preset_button_gamma:
                            p.gpuGammaBar.setVisibility(View.VISIBLE);
                            // Gamma is offset by 0.5 and scaled by 250. A gamma of 1.0 gives
                            // progress 125, and 0.5 gives 0.
                            p.gpuGammaBar.setProgress(Math.round((CameraController.gpuGamma.floatValue() - 0.5f) * 250.0f));
                            p.gpuGammaButton.setSelected(true);
                            break;
                        case R.id.gpu_preset_button_green:
                            p.gpuGreenBar.setVisibility(View.VISIBLE);
                            p.gpuGreenBar.setProgress(TextBuilder.toScaledInt(CameraController.gpuGreen, 1000.0f));
                            p.gpuGreenButton.setSelected(true);
                            break;
                        case R.id.gpu_preset_button_height:
                            p.gpuHeightBar.setVisibility(View.VISIBLE);
                            // Height is offset by 0.86 and scaled by 1400. A height of 1.0 gives
                            // (1.0 - 0.86) * 1400 = 196.
                            p.gpuHeightBar.setProgress(Math.round((CameraController.gpuHeight.floatValue() - 0.86f) * 1400.0f));
                            p.gpuHeightButton.setSelected(true);
                            break;
                        case R.id.gpu_preset_button_highlights:
                            p.gpuHighlightsBar.setVisibility(View.VISIBLE);
                            // Highlights, middles and shadows share one mapping centred on 500:
                            // progress = round(v * 500) + 500. So -1 gives 0, 0 gives 500 and 1
                            // gives 1000.
                            p.gpuHighlightsBar.setProgress(Math.round(CameraController.gpuHighlights.floatValue() * 500.0f) + 500);
                            p.gpuHighlightsButton.setSelected(true);
                            break;
                        case R.id.gpu_preset_button_middles:
                            p.gpuMiddlesBar.setVisibility(View.VISIBLE);
                            p.gpuMiddlesBar.setProgress(Math.round(CameraController.gpuMiddles.floatValue() * 500.0f) + 500);
                            p.gpuMiddlesButton.setSelected(true);
                            break;
                        case R.id.gpu_preset_button_red:
                            p.gpuRedBar.setVisibility(View.VISIBLE);
                            p.gpuRedBar.setProgress(TextBuilder.toScaledInt(CameraController.gpuRed, 1000.0f));
                            p.gpuRedButton.setSelected(true);
                            break;
                        case R.id.gpu_preset_button_shadows:
                            p.gpuShadowsBar.setVisibility(View.VISIBLE);
                            p.gpuShadowsBar.setProgress(Math.round(CameraController.gpuShadows.floatValue() * 500.0f) + 500);
                            p.gpuShadowsButton.setSelected(true);
                            break;
                    }
                }
                return true;
            case R.id.nr_preset_button_nr_radius:
            case R.id.nr_preset_button_nr_strength:
            case R.id.nr_preset_button_sharpen_radius:
            case R.id.nr_preset_button_sharpen_strength:
                if (!p.controlsLocked) {
                    int i3 = this.lastViewId;
                    p.resetNrPresetControls();
                    View b2;
                    switch (i3) {
                        case R.id.nr_preset_button_nr_radius:
                            p.nrRadiusBar.setVisibility(View.VISIBLE);
                            // Noise-reduction radius goes to toScaledInt with factor 10000, ten
                            // times the 1000 used by the other three sliders in this group.
                            p.nrRadiusBar.setProgress(TextBuilder.toScaledInt(CameraController.nrRadius, 10000.0f));
                            b2 = p.nrRadiusButton;
                            break;
                        case R.id.nr_preset_button_nr_strength:
                            p.nrStrengthBar.setVisibility(View.VISIBLE);
                            p.nrStrengthBar.setProgress(TextBuilder.toScaledInt(CameraController.nrStrength, 1000.0f));
                            b2 = p.nrStrengthButton;
                            break;
                        case R.id.nr_preset_button_sharpen_radius:
                            p.sharpenRadiusBar.setVisibility(View.VISIBLE);
                            p.sharpenRadiusBar.setProgress(TextBuilder.toScaledInt(CameraController.sharpenRadius, 1000.0f));
                            b2 = p.sharpenRadiusButton;
                            break;
                        case R.id.nr_preset_button_sharpen_strength:
                            p.sharpenStrengthBar.setVisibility(View.VISIBLE);
                            p.sharpenStrengthBar.setProgress(TextBuilder.toScaledInt(CameraController.sharpenStrength, 1000.0f));
                            b2 = p.sharpenStrengthButton;
                            break;
                        default:
                            // As in the image group, this return keeps b2 assigned whenever
                            // setSelected runs.
                            return true;
                    }
                    b2.setSelected(true);
                }
                return true;
            // Unlike the three groups above, this group gets no reset or slider switch here.
            // Whatever happens is left to selectPresetControl, which receives the raw view id.
            case R.id.button_dot_density:
            case R.id.preset_button_black:
            case R.id.preset_button_blue:
            case R.id.preset_button_bottomlimit:
            case R.id.preset_button_brightness:
            case R.id.preset_button_center:
            case R.id.preset_button_contrast:
            case R.id.preset_button_gamma:
            case R.id.preset_button_green:
            case R.id.preset_button_height:
            case R.id.preset_button_highlights:
            case R.id.preset_button_level:
            case R.id.preset_button_middles:
            case R.id.preset_button_points:
            case R.id.preset_button_red:
            case R.id.preset_button_shadows:
            case R.id.preset_button_stops:
            case R.id.preset_button_toplimit:
            case R.id.preset_button_width:
                // Preset buttons are handed to the panel unless the controls are locked.
                if (!p.controlsLocked) {
                    p.selectPresetControl(this.lastViewId);
                }
                return true;
            default:
                // Ids not listed still return true, so their events are consumed and never reach
                // the view's own onTouchEvent.
                return true;
        }
    }
}
