/*
 * Performs one UI or capture-request action on a CameraController, chosen by the actionId given at
 * construction. Most cases set the selection, activation or visibility of the controller's buttons
 * and panels from static CameraController settings. A few rebuild the capture request and send it
 * with setRepeatingRequest. Ids 12, 15 and 18 do no work themselves but pass ids 13, 16 and 19 to
 * CameraHelpers.postCameraUiRunnable with the controller's activity. Any id outside 0 to 28 hides
 * the fifth panel.
 */
package app.camera2;

import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.view.View;

import java.util.Timer;

import lw.brivirio.mcpro24fps.R;
import ralvotra.SonyCaptureKeys;

public final class CameraUiRunnable implements Runnable {
    public final int actionId;
    public final CameraController controller;

    public CameraUiRunnable(CameraController controller, int actionId) {
        this.actionId = actionId;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0: {
                if (controller.captureBuilder != null) {
                    try {
                        // The stabilization keys are cleared only when stabilization is active and
                        // stabilizationMode is "0" or "2". Optical and video stabilization and the
                        // extra focalLength key are set to null, and the request is sent again.
                        // Any exception is printed and not passed on.
                        if (controller.stabilizationActive && (CameraController.stabilizationMode.equals("0") || CameraController.stabilizationMode.equals("2"))) {
                            controller.captureBuilder.set(CaptureRequest.LENS_OPTICAL_STABILIZATION_MODE, null);
                            controller.captureBuilder.set(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE, null);
                            controller.captureBuilder.set(SonyCaptureKeys.focalLength, null);
                            controller.setRepeatingRequest(controller.captureBuilder);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 1: {
                controller.refreshCaptureSettings();
                controller.settingsApplied = true;
                break;
            }
            case 2: {
                controller.refreshControls();
                break;
            }
            case 3: {
                controller.activity.recreate();
                break;
            }

            case 4: {
                controller.refreshTimer = new Timer();
                // Starts a new Timer that runs a ScreenOffTimerTask at once and then every
                // 500/frameRate ms, rounded: 24 fps gives 21 ms and 30 fps gives 17 ms.
                // Timer.schedule needs a period above zero.
                controller.refreshTimer.schedule(new ScreenOffTimerTask(0, this), 0, Math.round(500.0 / CameraController.frameRate));
                break;
            }
            case 5: {
                // Ids 5 to 7 each select one of the three mode buttons and deselect the other two;
                // id 8 deselects all three.
                controller.modeThreeButton.setSelected(true);
                controller.modeFourButton.setSelected(false);
                controller.modeFiveButton.setSelected(false);
                break;
            }
            case 6: {
                controller.modeFourButton.setSelected(true);
                controller.modeFiveButton.setSelected(false);
                controller.modeThreeButton.setSelected(false);
                break;
            }
            case 7: {
                controller.modeFiveButton.setSelected(true);
                controller.modeFourButton.setSelected(false);
                controller.modeThreeButton.setSelected(false);
                break;
            }
            case 8: {
                controller.modeThreeButton.setSelected(false);
                controller.modeFourButton.setSelected(false);
                controller.modeFiveButton.setSelected(false);
                break;
            }
            case 9: {
                controller.modeBarButton.setVisibility(View.VISIBLE);
                controller.modeBarIcon.setVisibility(View.VISIBLE);
                controller.modeOneButton.setVisibility(View.VISIBLE);
                controller.modeOneIcon.setVisibility(View.VISIBLE);
                controller.modeTwoButton.setVisibility(View.VISIBLE);
                controller.modeTwoIcon.setVisibility(View.VISIBLE);
                // The optional mode appears only when optionalModeSetting is positive and the
                // controller reports at least one optional mode; otherwise it is GONE and takes no
                // space.
                if (CameraController.optionalModeSetting > 0 && controller.optionalModeCount() > 0) {
                    controller.optionalModeButton.setVisibility(View.VISIBLE);
                    controller.optionalModeIcon.setVisibility(View.VISIBLE);
                } else {
                    controller.optionalModeButton.setVisibility(View.GONE);
                    controller.optionalModeIcon.setVisibility(View.GONE);
                }
                // A negative allowedMode selects nothing. allowedMode 0 lets selectedMode 1, 2 or
                // 3 be selected, while values 1 to 3 permit only the matching mode, so
                // selectedMode 2 with allowedMode 1 selects nothing. Nothing is deselected here,
                // and mode three has no icon to select.
                if (CameraController.allowedMode >= 0) {
                    if (CameraController.selectedMode.equals(1) && (CameraController.allowedMode == 0 || CameraController.allowedMode == 1)) {
                        controller.modeOneButton.setSelected(true);
                        controller.modeOneIcon.setSelected(true);
                    } else if (CameraController.selectedMode.equals(2) && (CameraController.allowedMode == 0 || CameraController.allowedMode == 2)) {
                        controller.modeTwoButton.setSelected(true);
                        controller.modeTwoIcon.setSelected(true);
                    } else if (CameraController.selectedMode.equals(3) && (CameraController.allowedMode == 0 || CameraController.allowedMode == 3)) {
                        controller.modeThreeButton.setSelected(true);
                    }
                }

                break;
            }
            case 10: {
                controller.overlayContainer.removeAllViews();
                break;
            }
            case 11: {
                // Settings are prepared before they are written into the builder, and the builder
                // is sent afterwards so the preview uses them; id 14 does the same.
                controller.prepareCaptureSettings();
                controller.updateCaptureSettings(true);
                controller.setRepeatingRequest(controller.captureBuilder);
                break;
            }
            case 12:
                // Passes the first toggle button refresh to id 13 through postCameraUiRunnable
                // instead of changing the view here; ids 15 and 18 do the same for ids 16 and 19.
                CameraHelpers.postCameraUiRunnable(controller, 13, controller.activity);
            break;
            case 13: {
                // Only a state of exactly 1 selects the button; any other value deselects it.
                if(CameraController.firstToggleState == 1){
                    controller.firstToggleButton.setSelected(true);
                }else{
                    controller.firstToggleButton.setSelected(false);
                }
                break;
            }
            case 14: {
                controller.prepareCaptureSettings();
                controller.updateCaptureSettings(true);
                controller.setRepeatingRequest(controller.captureBuilder);
                break;
            }
            case 15:
                CameraHelpers.postCameraUiRunnable(controller, 16, controller.activity);
                break;
            case 16: {
                if(CameraController.secondToggleState == 1){
                    controller.secondToggleButton.setSelected(true);
                }else{
                    controller.secondToggleButton.setSelected(false);
                }
                break;
            }
            case 17: {
                // The setting is applied to the builder before the builder is sent as the
                // repeating request.
                controller.applyNiSetting();
                controller.setRepeatingRequest(controller.captureBuilder);
                break;
            }
            case 18:
                CameraHelpers.postCameraUiRunnable(controller, 19, controller.activity);
                break;
            case 19: {
                // The label shows the yes string only when niSetting equals 1.
                if(CameraController.niSetting.equals(1)){
                    controller.niValueText.setText(R.string.m_ni_yes);
                } else {
                    controller.niValueText.setText(R.string.m_ni_no);
                }
                break;
            }
            case 20: {
                // The focus panel button is shown when manual focus is supported or maxFocusValue
                // is positive, and is GONE otherwise. Unsupported focus mode buttons below are
                // made INVISIBLE, so they keep their place in the layout.
                if(controller.manualFocusSupported || controller.maxFocusValue > 0) {
                    controller.focusPanelButton.setVisibility(View.VISIBLE);
                    controller.focusPanelButton.setEnabled(true);
                } else {
                    controller.focusPanelButton.setVisibility(View.GONE);
                    controller.focusPanelButton.setEnabled(false);
                }
                if(controller.manualFocusSupported) {
                    controller.manualFocusButton.setVisibility(View.VISIBLE);
                } else {
                    controller.manualFocusButton.setVisibility(View.INVISIBLE);
                }
                if(controller.touchFocusSupported){
                    controller.touchFocusButton.setVisibility(View.VISIBLE);
                } else {
                    controller.touchFocusButton.setVisibility(View.INVISIBLE);
                    // Without touch focus, the touch indicator is also removed.
                    controller.touchFocusIndicator.setVisibility(View.GONE);
                }
                if(controller.autoFocusSupported) {
                    controller.autoFocusButton.setVisibility(View.VISIBLE);
                } else {
                    controller.autoFocusButton.setVisibility(View.INVISIBLE);
                }
                if(controller.maxFocusValue > 0){
                    controller.rangeFocusButton.setVisibility(View.VISIBLE);
                    // With a positive maxFocusValue, the range button is hidden again only when
                    // range focus is restricted, stabilization is active, and either the static
                    // stabilizationMode is "0" or currentStabilizationMode is "2".
                    if(!CameraController.rangeFocusUnrestricted && controller.stabilizationActive) {
                        if(CameraController.stabilizationMode.equals("0") || controller.currentStabilizationMode.equals("2")) {
                            // From API 30 the button hides above 60 fps, or above 30 fps when the
                            // video is wider than 1920. So 48 fps at 3840 wide hides it, 48 fps at
                            // 1920 wide keeps it, and 120 fps at 1920 wide hides it. Below API 30
                            // only the 60 fps limit applies.
                            if (Build.VERSION.SDK_INT >= 30) {
                                if (CameraController.frameRate <= 30 || CameraController.videoSize.getWidth() <= 1920) {
                                    if (CameraController.frameRate > 60) {
                                        controller.rangeFocusButton.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    controller.rangeFocusButton.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                if (CameraController.frameRate > 60) {
                                    controller.rangeFocusButton.setVisibility(View.INVISIBLE);
                                }
                            }
                        }
                    }
                } else {
                    controller.rangeFocusButton.setVisibility(View.INVISIBLE);
                }

                break;
            }
            case 21: {
                // With range focus on and a positive maxFocusValue, the range button is the
                // selected one. The button of the current focusMode is activated instead of
                // selected, so both the range and the underlying focusMode are marked.
                if(CameraController.rangeFocusEnabled.equals(1) && controller.maxFocusValue > 0) {
                    controller.autoFocusButton.setSelected(false);
                    controller.touchFocusButton.setSelected(false);
                    controller.manualFocusButton.setSelected(false);
                    controller.rangeFocusButton.setSelected(true);
                    controller.touchFocusIndicator.setVisibility(View.GONE);
                    if(CameraController.focusMode.equals("auto")){
                        controller.autoFocusButton.setActivated(true);
                    } else if(CameraController.focusMode.equals("touch")){
                        controller.touchFocusButton.setActivated(true);
                    } else if(CameraController.focusMode.equals("manual")){
                        controller.manualFocusButton.setActivated(true);
                    }
                } else {
                    // Otherwise activation is cleared, and the button matching focusMode is
                    // selected only if the device supports that mode. An unsupported manual or
                    // touch mode, or any other focusMode, selects auto, so "manual" without manual
                    // focus support selects auto.
                    controller.autoFocusButton.setActivated(false);
                    controller.touchFocusButton.setActivated(false);
                    controller.manualFocusButton.setActivated(false);
                    if (CameraController.focusMode.equals("manual") && controller.manualFocusSupported) {
                        controller.autoFocusButton.setSelected(false);
                        controller.touchFocusButton.setSelected(false);
                        controller.manualFocusButton.setSelected(true);
                        controller.rangeFocusButton.setSelected(false);
                    } else if (CameraController.focusMode.equals("touch") && controller.touchFocusSupported) {
                        controller.autoFocusButton.setSelected(false);
                        controller.touchFocusButton.setSelected(true);
                        controller.manualFocusButton.setSelected(false);
                        controller.rangeFocusButton.setSelected(false);
                        // the touch focus indicator stays as it is in touch mode
                        break;
                    } else {
                        controller.autoFocusButton.setSelected(true);
                        controller.touchFocusButton.setSelected(false);
                        controller.manualFocusButton.setSelected(false);
                        controller.rangeFocusButton.setSelected(false);
                    }
                    // Reached from the manual and auto branches only, because the touch branch
                    // leaves the switch early.
                    controller.touchFocusIndicator.setVisibility(View.GONE);
                }
                break;
            }
            case 22: {
                // The indicator is shown only when indicatorSetting equals 1.
                if(CameraController.indicatorSetting.equals(1)) {
                    controller.indicatorView.setVisibility(View.VISIBLE);
                } else {
                    controller.indicatorView.setVisibility(View.GONE);
                }
                break;
            }
            case 23: {
                // Ids 23 to 28 and the default each hide one panel and deselect its button; ids 24
                // and 28 have no button to deselect.
                controller.firstPanel.setVisibility(View.GONE);
                controller.firstPanelButton.setSelected(false);
                break;
            }
            case 24: {
                controller.hintView.setVisibility(View.GONE);
                break;
            }
            case 25: {
                controller.secondPanel.setVisibility(View.GONE);
                controller.secondPanelButton.setSelected(false);
                break;
            }
            case 26: {
                controller.thirdPanel.setVisibility(View.GONE);
                controller.thirdPanelButton.setSelected(false);
                break;
            }
            case 27: {
                controller.fourthPanel.setVisibility(View.GONE);
                controller.fourthPanelButton.setSelected(false);
                break;
            }
            case 28: {
                controller.extraPanel.setVisibility(View.GONE);
                break;
            }
            default: {
                // Any id not matched above, negative ones included, hides the fifth panel.
                controller.fifthPanel.setVisibility(View.GONE);
                controller.fifthPanelButton.setSelected(false);
                break;
            }
        }
    }
}
