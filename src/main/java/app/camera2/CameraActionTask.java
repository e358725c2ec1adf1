/*
 * Runs one camera-screen step chosen by an action code, queued on the UI thread by
 * CameraHelpers.postControllerAction. Each code either toggles a view, refreshes overlay labels
 * and flags, or changes the shared capture builder and then resubmits it with setRepeatingRequest.
 * Builder changes only reach the camera after that resubmission. Several codes read and write
 * static CameraController fields (ratio, range, HDR and mode values), which every controller
 * shares. Any code without its own case runs a touch autofocus sequence.
 */
package app.camera2;

import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.view.View;

import com.google.firebase.sessions.pbPb.CameraTaskStrings;

import lw.brivirio.mcpro24fps.R;

import m.YLPs.RecordingDeviceMiscStrings;

import app.camera.CameraConstants;
import app.camera.CameraKeys;

public final class CameraActionTask implements Runnable {
    /**
     * Selects the branch in run: codes 0 to 28 have their own case, and every other value falls to
     * the autofocus default.
     */
    public final int action;
    public final CameraController controller;

    public CameraActionTask(CameraController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void run() {
        switch (action) {
            // Ends loading. The main controls come back fully opaque and the loading views go
            // away. The overlay gets its redraw and indicator flags, and finishUiSetup runs last.
            case 0:
                controller.mainControls.setVisibility(View.VISIBLE);
                controller.mainControls.setAlpha(1.0F);
                controller.loadingView.setVisibility(View.GONE);
                if (controller.overlay != null) {
                    controller.overlay.animating = false;
                    controller.overlay.dirty = true;
                }
                controller.loadingSpinner.setVisibility(View.GONE);
                // When actionButtonAllowed is false, the button keeps whatever visibility and
                // enabled state it already had.
                if (controller.actionButtonAllowed) {
                    controller.actionButton.setVisibility(View.VISIBLE);
                    controller.actionButton.setEnabled(true);
                    controller.actionButton.setClickable(true);
                    controller.actionButton.setFocusable(true);
                }
                if (controller.overlay != null) {
                    controller.overlay.indicatorsReady = true;
                    controller.overlay.dirty = true;
                }
                controller.finishUiSetup();
                break;
            case 1:
                controller.statusView.setVisibility(View.VISIBLE);
                break;
            case 2:
                controller.activity.runOnUiThread(new androidx.activity.f_2(25, this));
                break;
            // Codes 3, 4 and 6 only resubmit the current builder, which pushes builder changes
            // made elsewhere to the camera.
            case 3:
                controller.setRepeatingRequest(controller.captureBuilder);
                break;
            case 4:
                controller.setRepeatingRequest(controller.captureBuilder);
                break;
            case 5:
                break;
            case 6:
                controller.setRepeatingRequest(controller.captureBuilder);
                break;
            // The color state is prepared and applied before labels and controls read it. The
            // repeating request goes out last, so the camera gets the applied values.
            case 7:
                controller.prepareColorState();
                controller.applyColorState(true);
                controller.updateColorLabels();
                controller.updateColorControls();
                controller.setRepeatingRequest(controller.captureBuilder);
                break;
            // Only a positive ratioPreset does anything. The preset's primary pair is parsed from
            // text and combined into one base value, and the secondary pair is scaled by that
            // base. The result becomes the static ratioWidth and ratioHeight before the aspect
            // ratio is applied and the request is resubmitted.
            case 8:
                if (CameraController.ratioPreset > 0) {
                    int[] primary = CameraController.parsePair(PresetCodes.toText(PresetCodes.primaryOf(CameraController.ratioPreset)), CameraTaskStrings.EMPTY_STRING, "999");
                    int base = CameraController.combinePair(primary[0], primary[1]);
                    int[] secondary = CameraController.parsePair(PresetCodes.toText(PresetCodes.secondaryOf(CameraController.ratioPreset)), CameraTaskStrings.EMPTY_STRING, "999");
                    int[] scaled = CameraController.scalePair(secondary[0], secondary[1], base);
                    CameraController.ratioWidth = scaled[0];
                    CameraController.ratioHeight = scaled[1];
                    controller.applyAspectRatio(true);
                    controller.setRepeatingRequest(controller.captureBuilder);
                    break;
                }
                break;
            // Ratio controls refresh on every call; the preset is applied only when ratioPreset is
            // positive.
            case 9:
                controller.updateRatioControls();
                if (CameraController.ratioPreset > 0) {
                    controller.applyRatioPreset();
                    break;
                }
                break;
            // The banner container is emptied at once. The follow-up task goes to the background
            // executor only while it is not shut down, because a shut-down executor would reject
            // it.
            case 10:
                controller.bannerContainer.removeAllViews();
                if (!CameraController.backgroundExecutor.isShutdown()) {
                    CameraController.backgroundExecutor.execute(new androidx.activity.f_2(26, this));
                    break;
                }
                break;
            case 11:
                controller.busyIndicator.setVisibility(View.VISIBLE);
                break;
            case 12:
                controller.busyIndicator.setVisibility(View.GONE);
                break;
            case 13:
                controller.upperPanel.setVisibility(View.VISIBLE);
                break;
            case 14:
                controller.upperPanel.setVisibility(View.GONE);
                break;
            case 15:
                controller.lowerPanel.setVisibility(View.VISIBLE);
                break;
            case 16:
                controller.lowerPanel.setVisibility(View.GONE);
                break;
            // Same pattern as code 10, with a different follow-up task.
            case 17:
                controller.bannerContainer.removeAllViews();
                if (!CameraController.backgroundExecutor.isShutdown()) {
                    CameraController.backgroundExecutor.execute(new androidx.activity.f_2(27, this));
                    break;
                }
                break;
            // The HDR label shows only when HDR is on (hdrSwitch equal to 1, or a positive
            // hdrOption) and the chosen hdrType is supported. Type 1 needs HDR10 and type 2 needs
            // HLG; every other combination hides the label. With no overlay, nothing happens.
            case 18:
                if (controller.overlay != null) {
                    if (CameraController.hdrSwitch.equals(1) || CameraController.hdrOption > 0) {
                        if (!CameraController.hdrType.equals(1) || !controller.isHdr10Available()) {
                            if (!CameraController.hdrType.equals(2) || !controller.isHlgAvailable()) {
                                controller.overlay.hdrLabelVisible = false;
                            } else {
                                // Below API level 34 an asterisk is appended to the HLG text, so
                                // on API 33 the label reads as the resource string followed by
                                // "*".
                                controller.overlay.hdrLabel = controller.stringOf(R.string.m_hlg_preset_0) + (Build.VERSION.SDK_INT < 34 ? "*" : CameraTaskStrings.EMPTY_STRING);
                                controller.overlay.dirty = true;
                                controller.overlay.hdrLabelVisible = true;
                            }
                        } else {
                            controller.overlay.hdrLabel = controller.stringOf(R.string.m_ni_hdr10);
                            controller.overlay.dirty = true;
                            controller.overlay.hdrLabelVisible = true;
                        }
                    } else {
                        controller.overlay.hdrLabelVisible = false;
                    }
                    controller.overlay.dirty = true;
                    break;
                }
                break;
            // The LUT label is refreshed first, then the enabled flag. layoutRows recomputes the
            // rows only after both values are in place.
            case 19:
                if (controller.overlay != null) {
                    controller.overlay.lutLabel = controller.getLutLabel();
                    controller.overlay.dirty = true;
                }
                if (controller.overlay != null) {
                    if (controller.isLutEnabled()) {
                        controller.overlay.lutEnabled = true;
                    } else {
                        controller.overlay.lutEnabled = false;
                    }
                    controller.overlay.layoutRows();
                    controller.overlay.dirty = true;
                    break;
                }
                break;
            case 20:
                controller.activity.runOnUiThread(new CameraActionRunnable(0, this));
                break;
            // The limits panel is hidden first and shown again only for a bar that qualifies. With
            // any of the ten open-panel flags set, both bars hide. Otherwise zoomLimitMode 1 shows
            // the zoom bar with both ends refreshed; failing that, focusMode "manual" shows the
            // focus bar. Any other focus mode leaves both bars and the panel hidden.
            case 21:
                controller.limitsPanel.setVisibility(View.GONE);
                if (!controller.settingsPanelOpen && !controller.menuPanelOpen && !controller.pickerOpen && !controller.sliderOpen && !controller.dialogOpen && !controller.popupOpen && !controller.overlayOpen && !controller.editorOpen && !controller.drawerOpen && !controller.sheetOpen) {
                    if (CameraController.zoomLimitMode.equals(1)) {
                        controller.focusLimitBar.setVisibility(View.GONE);
                        controller.zoomLimitBar.setVisibility(View.VISIBLE);
                        controller.limitsPanel.setVisibility(View.VISIBLE);
                        CameraController.updateZoomLimit(controller, R.id.zoom_top_limit);
                        CameraController.updateZoomLimit(controller, R.id.zoom_bottom_limit);
                    } else {
                        controller.zoomLimitBar.setVisibility(View.GONE);
                        if (CameraController.focusMode.equals("manual")) {
                            controller.focusLimitBar.setVisibility(View.VISIBLE);
                            controller.limitsPanel.setVisibility(View.VISIBLE);
                            CameraController.updateFocusLimit(controller, R.id.focus_top_limit);
                            CameraController.updateFocusLimit(controller, R.id.focus_bottom_limit);
                            break;
                        } else {
                            controller.focusLimitBar.setVisibility(View.GONE);
                            break;
                        }
                    }
                } else {
                    controller.focusLimitBar.setVisibility(View.GONE);
                    controller.zoomLimitBar.setVisibility(View.GONE);
                    break;
                }
                break;
            // Pending settings go into the builder before the controls are refreshed and the
            // request is resubmitted.
            case 22:
                controller.applyPendingSettings();
                CameraController.refreshControls(controller);
                controller.setRepeatingRequest(controller.captureBuilder);
                break;
            // The clamp below skips any bound that is -1 or lower, and it tests the maximum first.
            // With rangeMin 100 and rangeMax 800, a value of 900 becomes 800 and a value of 50
            // becomes 100. With rangeMax -1, a value of 900 stays 900.
            case 23:
                // Keep the value inside the configured lower and upper limits.
                CameraController.rangedValue = (CameraController.rangeMax > -1L && CameraController.rangedValue > CameraController.rangeMax) ? CameraController.rangeMax : ((CameraController.rangeMin > -1L && CameraController.rangedValue < CameraController.rangeMin) ? CameraController.rangeMin : CameraController.rangedValue);
                controller.applyRangedValue();
                controller.updateRangedLabel();
                controller.setRepeatingRequest(controller.captureBuilder);
                break;
            // Request state is reset before the exposure settings are written, so they are applied
            // on top of the reset state.
            case 24:
                CameraController.resetRequestState(controller);
                controller.applyExposureSettings();
                controller.setRepeatingRequest(controller.captureBuilder);
                break;
            case 25:
                controller.hintBanner.setVisibility(View.GONE);
                break;
            // Unlike the other mode changes, a focus-type change rebuilds the capture session
            // instead of only resubmitting the repeating request.
            case 26:
                CameraController.resetRequestState(controller);
                controller.applyFocusType();
                CameraController.rebuildSession("changeFocuType", controller, false);
                break;
            case 27:
                CameraController.resetRequestState(controller);
                controller.applySceneMode();
                controller.setRepeatingRequest(controller.captureBuilder);
                break;
            case 28:
                controller.hintBanner.setVisibility(View.VISIBLE);
                break;
            // Touch autofocus for every other code. AF mode 1 (CONTROL_AF_MODE_AUTO) is set and
            // sent, and the trigger is set to 0 (IDLE) and sent. Trigger 1 (START) then goes out
            // as a single capture. Finally the trigger returns to IDLE in the repeating request,
            // so START is not repeated on every frame.
            default:
                controller.captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, 1);
                // For the listed device models a vendor focus key is also set to one. A failure is
                // printed and ignored, so the autofocus sequence still runs.
                if (CameraController.deviceModel.equalsIgnoreCase(RecordingDeviceMiscStrings.LG_V30_MODEL) || CameraController.deviceModel.equalsIgnoreCase("lgv35") || CameraController.deviceModel.equalsIgnoreCase("lgv40") || CameraController.deviceModel.equalsIgnoreCase("lgg7")) {
                    try {
                        controller.captureBuilder.set(CameraKeys.MWFOCUS_MODE, CameraConstants.INT_ONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                controller.setRepeatingRequest(controller.captureBuilder);
                controller.captureBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, 0);
                controller.setRepeatingRequest(controller.captureBuilder);
                controller.captureBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, 1);
                // The builder tag is set only while requestTag is still null. requestTag then
                // becomes "touch", so later touches leave the builder tag as it is.
                if (controller.requestTag == null) {
                    controller.captureBuilder.setTag("touch");
                }
                controller.requestTag = "touch";
                controller.capture(controller.captureBuilder);
                controller.captureBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, 0);
                controller.setRepeatingRequest(controller.captureBuilder);
                break;
        }
    }
}
