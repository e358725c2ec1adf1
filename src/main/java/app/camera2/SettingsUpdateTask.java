/*
 * Carries out one of 29 numbered controller updates chosen by kind, plus a default that resets the
 * camera and restarts the preview. The updates range from resubmitting the repeating request and
 * toggling white balance or exposure locks to view visibility changes. Kind 20 runs the full
 * overlay and indicator setup. Both lock toggles post a follow-up action to the controller's
 * handler. Kind 28 derives the output size and bitrate that will be shown, and getResult turns
 * them into a one-line info summary that it sends to the UI thread.
 */
package app.camera2;

import android.os.Build;
import android.util.Size;
import android.view.View;

import androidx.core.graphics.drawable.MT.CameraPipelineStrings;

import app.constants2.StringConstants;
import app.device.DeviceStrings;
import app.math.TaskRunnable;

import lw.brivirio.mcpro24fps.R;

public final class SettingsUpdateTask implements Runnable {
    public final CameraController screen;
    public final int kind;

    public SettingsUpdateTask(CameraController screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void run() {
        int textResId;
        int containerText;
        final CameraController screen = this.screen;
        switch (kind) {
            case (0):
                screen.applyWhiteBalance(false);
                break;
            case (1):
                CameraController.restartPreview("applyWB", screen, false);
                break;
            case (2):
                screen.setRepeatingRequest(screen.captureBuilder);
                break;
            case (3):
                // The AWB lock toggle changes the selected state of both buttons, the flag and the
                // icon together, so the two lock buttons always end up agreeing.
                if (screen.awbLocked) {
                    screen.awbLockTop.setSelected(false);
                    screen.awbLockBottom.setSelected(false);
                    screen.awbLocked = false;
                    textResId = R.drawable.ic_awb_unlocked;
                } else {
                    screen.awbLockTop.setSelected(true);
                    screen.awbLockBottom.setSelected(true);
                    screen.awbLocked = true;
                    textResId = R.drawable.ic_awb_locked;
                }
                // Both buttons get the same icon, placed on top for one and on the left for the
                // other.
                screen.awbLockTop.setCompoundDrawablesWithIntrinsicBounds(0, textResId, 0, 0);
                screen.awbLockBottom.setCompoundDrawablesWithIntrinsicBounds(textResId, 0, 0, 0);
                // With no handler, follow-up action 11 is skipped. A failed post is only logged
                // and does not undo the toggle.
                if (screen.handler != null) {
                    try {
                        screen.handler.post(new CameraActionRunnable(11, this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case (4):
                // Only the flag flips here. The code 6 (unlocked) or 5 (locked) goes to
                // CameraHelpers.postSettingsUpdate with the activity. In this class, kind 5
                // selects aeLockView and kind 6 deselects it.
                if (screen.aeLocked) {
                    screen.aeLocked = false;
                    CameraHelpers.postSettingsUpdate(screen, 6, screen.activity);
                } else {
                    screen.aeLocked = true;
                    CameraHelpers.postSettingsUpdate(screen, 5, screen.activity);
                }
                if (screen.handler != null) {
                    try {
                        screen.handler.post(new CameraActionRunnable(12, this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case (5):
                screen.aeLockView.setSelected(true);
                break;
            case (6):
                screen.aeLockView.setSelected(false);
                break;
            case (7):
                // Any container format other than the MP4 extension is labelled MOV.
                if (CameraController.containerFormat.equals(StringConstants.mp4Extension)) {
                    containerText = R.string.m_ni_container_mp4;
                    screen.containerLabel.setText(containerText);
                } else {
                    containerText = R.string.m_ni_container_mov;
                    screen.containerLabel.setText(containerText);
                }
                break;
            case (8):
                screen.updateOverlayVisibility(true);
                break;
            case (9):
                // Kinds 9, 11 and 13 restore the skip and fast-forward buttons to their normal
                // icons and clear their pressed state.
                screen.skipNextButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_skip_next_black_24dp, 0, 0, 0);
                screen.skipNextButton.setPressed(false);
                screen.skipNext60Button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_skip_next_black_60_24dp, 0, 0, 0);
                screen.skipNext60Button.setPressed(false);
                break;
            case (10):
                CameraController.updateCameraLayout(screen);
                // needsRefresh is cleared only below Android Q. On Q and later, every kind 10 run
                // while it is set resubmits the repeating request again.
                if (screen.needsRefresh) {
                    screen.setRepeatingRequest(screen.captureBuilder);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {screen.needsRefresh = false;}
                }
                break;
            case (11):
                screen.skipNextSelector.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_skip_next_selector, 0, 0, 0);
                screen.skipNextSelector.setPressed(false);
                screen.skipNext60Selector.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_skip_next_60_selector, 0, 0, 0);
                screen.skipNext60Selector.setPressed(false);
                break;
            case (12):
                CameraController.updateFocusLayout(screen);
                // Unlike kind 10, this only sets refreshPending and does not resubmit the request.
                // The same below-Q rule applies to clearing needsRefresh.
                if (screen.needsRefresh) {screen.refreshPending = true;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {screen.needsRefresh = false;}
                }
                break;
            case (13):
                screen.fastForwardButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fast_forward_black_24dp, 0, 0, 0);
                screen.fastForwardButton.setPressed(false);
                break;
            case (14):
                screen.panelView.setVisibility(View.GONE);
                break;
            case (15):
                screen.panelView.setVisibility(View.VISIBLE);
                break;
            case (16):
                screen.hidePanel();
                screen.panelView.setVisibility(View.GONE);
                break;
            case (17):
                // lockMode is compared as an Integer. The lock indicator shows only while it is 0.
                if (CameraController.lockMode.equals(0)) {
                    screen.lockIndicator.setVisibility(View.VISIBLE);
                } else {
                    screen.lockIndicator.setVisibility(View.GONE);
                }
                break;
            case (18):
                // Overlay controls are disabled whenever lockMode is not 0 or the controller is
                // recording, busy or locked. This case never re-enables them.
                if (!CameraController.lockMode.equals(0) || screen.isRecording || screen.isBusy || screen.isLocked) {
                    if (screen.overlay != null) {
                        screen.overlay.controlsEnabled = false;
                        screen.overlay.dirty = true;
                    }
                }
                break;
            case (19):
                // overlayReady is set at the end of kind 20, so this hides the overlay only until
                // that setup has run once.
                if (!screen.overlayReady && screen.overlay != null) {
                    screen.overlay.setVisibility(View.GONE);
                }
                break;
            case (20):
                // ISO, shutter, EV and LUT indicators are refreshed unless skipLimit is set and
                // the max frame rate exceeds 30. ISO needs a value of at least 0, while shutter
                // and EV need a positive value. All three also need isoMode above 0 or
                // exposureMode 1.
                if (!screen.skipLimit || CameraController.maxFrameRate <= 30) {
                    if (CameraController.iso > -1 && (CameraController.isoMode > 0 || CameraController.exposureMode.equals(1))) {
                        screen.showIso();
                    } else {screen.hideIso();}
                    if (CameraController.shutterValue > 0 && (CameraController.isoMode > 0 || CameraController.exposureMode.equals(1))) {
                        screen.showShutter();
                    } else {screen.hideShutter();}
                    if (CameraController.evValue > 0 && (CameraController.isoMode > 0 || CameraController.exposureMode.equals(1))) {
                        screen.showEv();
                    } else {screen.hideEv();}
                    if (CameraController.lutValue > 0) {
                        if (screen.overlay != null) {screen.overlay.lutEnabled = true;screen.overlay.dirty = true;}
                    } else {
                        if (screen.overlay != null) {screen.overlay.lutEnabled = false;screen.overlay.dirty = true;}
                    }
                }
                if (CameraController.autoMode.equals(1)) {screen.enableAutoMode();} else {screen.disableAutoMode();}
                screen.refreshOverlay();
                if (CameraController.autoMode == 1) {
                    // High frame rates on these models leave auto mode off
                    if ((((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && CameraController.maxFrameRate > 30 && CameraController.previewSize.getWidth() > 1920) || CameraController.maxFrameRate > 60) && (CameraController.deviceModel.equalsIgnoreCase("sonyfromx12") || CameraController.deviceModel.equalsIgnoreCase("sonyfromx52") || CameraController.deviceModel.equalsIgnoreCase("sonyfromx13") || CameraController.deviceModel.equalsIgnoreCase("sonyfromx53") || CameraController.deviceModel.equalsIgnoreCase("sonyproi") || CameraController.deviceModel.equalsIgnoreCase("sonyfromx14") || CameraController.deviceModel.equalsIgnoreCase("sonyfromx54")) && screen.deviceVendor.equals(DeviceStrings.vendorName))) {
                        // Forcing autoMode to 0 also sends the focus switch below into its
                        // non-auto branches.
                        CameraController.autoMode = 0;
                    } else {
                        if (screen.overlay != null) {screen.overlay.setCircleMode(false);screen.overlay.setHighlighted(true);screen.overlay.setEnabledFlag(true);
                            screen.enableAutoMode();
                        }
                        screen.resetOverlay();
                    }
                }
                // Touch, auto and any unrecognised focus mode share one branch, where the
                // overlay's enabled flag follows hasLutFile. Manual instead keeps the overlay
                // enabled, drops circle mode and calls resetOverlay. Both branches do nothing
                // while autoMode is 1.
                switch (CameraController.focusMode) {
                    case ("touch"):
                    case ("auto"):
                    default:
                        if (!CameraController.autoMode.equals(1)) {
                            if (screen.overlay != null) {screen.overlay.setCircleMode(true);screen.overlay.setHighlighted(false);
                                if (screen.hasLutFile) {screen.overlay.setEnabledFlag(true);
                                } else {screen.overlay.setEnabledFlag(false);}
                                screen.disableAutoMode();
                            }
                        }
                        break;
                    case ("manual"):
                        if (!CameraController.autoMode.equals(1)) {
                            if (screen.overlay != null) {screen.overlay.setCircleMode(false);screen.overlay.setHighlighted(false);screen.overlay.setEnabledFlag(true);
                                screen.disableAutoMode();
                            }
                            screen.resetOverlay();
                        }
                        break;
                }
                // Frame state, time labels, the auto label and the zoom index return to their
                // starting values before refreshSettings runs.
                screen.frameState = 0;
                if (screen.overlay != null) {screen.overlay.timeText = screen.context.getString(R.string.m_ni_start_time);screen.overlay.timeLabel = "";screen.overlay.dirty = true;}
                if (screen.overlay != null) {screen.overlay.indicatorsReady = true;screen.overlay.setStyleHighlight(false);screen.overlay.autoLabel = String.valueOf(0);screen.overlay.zeroLabel = "0";screen.overlay.dirty = true;}
                screen.zoomIndex = 0;
                screen.refreshSettings();
                // Indicator flags are applied only when not recording, busy or locked. The first
                // flag ignores long-exposure and ghost modes while the next two count them, and
                // the remaining thirteen all follow whether LUT saving is inactive.
                if (!screen.isRecording && !screen.isBusy && !screen.isLocked) {
                    if (screen.overlay != null) {
                        boolean isRecordingMode = screen.isCapturing || screen.isTimelapse || screen.isBurst || screen.isSelfTimer || screen.isHdrMode || screen.isNightMode || screen.isVideoPending || screen.isFocusBracket || screen.isPanorama;
                        boolean isCaptureImmunized = screen.isCapturing || screen.isTimelapse || screen.isBurst || screen.isSelfTimer || screen.isHdrMode || screen.isNightMode || screen.isVideoPending || screen.isFocusBracket || screen.isLongExposure || screen.isGhost || screen.isPanorama;
                        boolean lutIdle = !screen.overlay.getLutsaveActive();
                        screen.overlay.applyIndicatorFlags(!isRecordingMode, !isCaptureImmunized, !isCaptureImmunized, lutIdle, lutIdle, lutIdle, lutIdle, lutIdle, lutIdle, lutIdle, lutIdle, lutIdle, lutIdle, lutIdle, lutIdle, lutIdle);
                    }
                }
                // Set last, so kind 19 stops hiding the overlay once this setup has completed.
                screen.overlayReady = true;
                break;
            case (21):
                // Action 18 is queued only while the shared executor is not shut down, since an
                // executor that has shut down rejects new tasks.
                if (!CameraController.executor.isShutdown()) {
                    CameraController.executor.execute(new CameraActionRunnable(18, this));
                }
                break;
            case (22):
                    // Kinds 22 to 24 each adjust capture state and then resubmit the current
                    // builder as the repeating request. Kinds 23 and 24 run the same two steps.
                    screen.prepareCapture();
                    screen.setRepeatingRequest(screen.captureBuilder);
                break;
            case (23):
                    screen.releaseCapture();
                    screen.setRepeatingRequest(screen.captureBuilder);
                break;
            case (24):
                    screen.releaseCapture();
                    screen.setRepeatingRequest(screen.captureBuilder);
                break;
            case (25):
                // The focus panel shows only when afState is not -1, aeState is 1, and awbState is
                // either 1, or 2 when not in portrait.
                if (CameraController.afState.equals(-1) || !CameraController.aeState.equals(1) || (!CameraController.awbState.equals(1) && (!CameraController.awbState.equals(2) || screen.isPortrait))) {
                    screen.focusPanel.setVisibility(View.GONE);
                } else {
                    screen.focusPanel.setVisibility(View.VISIBLE);
                }
                break;
            case (26):
                screen.infoBar.setVisibility(View.VISIBLE);
                break;
            case (27):
                screen.infoBar.setVisibility(View.GONE);
                break;
            case (28):
                // The info text is built only if at least one info item is enabled. Otherwise
                // action 21 runs on the UI thread instead.
                if ((CameraController.showInfoResolution == 1 || CameraController.showInfoFps == 1 || CameraController.showInfoMbps == 1) || CameraController.showInfoCodec == 1 || CameraController.showInfoBitDepth == 1) {
                    String fpsSmall = screen.context.getString(R.string.m_ni_fps_small);
                    String mbpsSmall = screen.context.getString(R.string.m_ni_mbps_small);
                    Size mode = CameraController.previewSize;
                    int maxBitrate = 0;
                    String subScript = "";
                    if (mode != null) {
                        // Output size after GPU stretch, crop and scale
                        if (CameraController.exposureMode.equals(1)) {
                            // In exposure mode 1, a zoom above 1 widens the width or shrinks the
                            // height, rounded to a multiple of 4. Example: width 1920 at zoom 1.5
                            // gives round(720) * 4 = 2880, and height 1080 at zoom 1.5 gives
                            // round(180) * 4 = 720.
                            if (CameraController.zoomScale > 1.0f) {
                                if (CameraController.zoomHorizontal.equals(1)) {
                                    float width = CameraController.previewSize.getWidth();
                                    mode = new Size(Math.round(CameraController.zoomScale * width / 4.0f) * 4, CameraController.previewSize.getHeight());
                                } else {
                                    int width = CameraController.previewSize.getWidth();
                                    float height = CameraController.previewSize.getHeight();
                                    mode = new Size(width, Math.round(1.0f / CameraController.zoomScale * height / 4.0f) * 4);
                                }
                            }
                            if (CameraController.cropEnabled > 0) {mode = CameraController.applyCrop(mode);}
                            if (CameraController.videoScale != 1.0f) {mode = CameraController.applyScale(mode, CameraController.videoScale);}
                        }
                        // The bitrate starts at baseBitrate. With HDR active and the overlay
                        // enabled, it is scaled by recordFps over maxFrameRate. Otherwise, with
                        // digital zoom active, it is divided by the zoom factor.
                        maxBitrate = CameraController.baseBitrate;
                        if (screen.isHdrActive() && screen.isOverlayEnabled()) {
                            if (CameraController.recordFps < CameraController.maxFrameRate) {
                                // The float cast avoids integer truncation. Example: base 100
                                // recorded at 24 of max 60 gives round(100 * 24 / 60) = 40.
                                maxBitrate = Math.round((float) CameraController.baseBitrate * CameraController.recordFps / CameraController.maxFrameRate);
                                int codecBitrate = screen.defaultBitrate;
                                switch (CameraController.codec) {
                                    case "av1":
                                        codecBitrate = screen.av1Bitrate;
                                        break;
                                    case "vp8":
                                        codecBitrate = screen.vp8Bitrate;
                                        break;
                                    case "vp9":
                                        codecBitrate = screen.vp9Bitrate;
                                        break;
                                    case "hevc":
                                        codecBitrate = screen.hevcBitrate;
                                        break;
                                    case "dolby":
                                        codecBitrate = screen.dolbyBitrate;
                                        break;
                                    default:
                                        break;
                                }
                                // codecBitrate / 1000000 is integer division, so the codec rate is
                                // cut to whole megabits before scaling. Example: 50,500,000
                                // becomes 50, and 50 * 24 / 60 gives 20.
                                int limitBitrate = Math.round((float) (codecBitrate / 1000000) * CameraController.recordFps / CameraController.maxFrameRate);
                                // If the scaled value is under the codec limit and the unscaled
                                // base also fits within that limit, the unscaled base is shown
                                // instead.
                                if (maxBitrate < limitBitrate && CameraController.baseBitrate <= limitBitrate) {
                                    maxBitrate = CameraController.baseBitrate;
                                }
                            } else {maxBitrate = Math.round((float) maxBitrate * CameraController.recordFps / CameraController.maxFrameRate);}
                        } else if (screen.isDigitalZoomActive()) {maxBitrate = Math.round(maxBitrate / screen.digitalZoom);
                        }
                        // The superscript marks the digital zoom factor: 4 and 3 get their own
                        // superscript digits, and any other factor shows superscript two.
                        subScript = screen.digitalZoom.equals(Float.valueOf(4.0f)) ? "\u2074" : screen.digitalZoom.equals(Float.valueOf(3.0f)) ? "\u00B3" : "\u00B2";
                    }
                    // Without a preview size, mode stays null, the bitrate stays 0, and getResult
                    // reports a dash.
                    getResult(mode, fpsSmall, mbpsSmall, maxBitrate, subScript);
                } else {
                    screen.activity.runOnUiThread(new CameraActionRunnable(21, this));
                }
                break;
            default:
                screen.resetCamera();
                CameraController.restartPreview("changeExposureType", screen, false);
                break;
        }
    }

    /**
     * Each enabled item adds its text followed by a comma and a space. The final two characters
     * are trimmed and a semicolon is appended. With a null mode, the one-character dash survives
     * the trim and becomes a dash plus semicolon.
     */
    private void getResult(Size mode, String fpsSmall, String mbpsSmall, int maxBitrate, String subScript) {
        String result = "—";
        if (mode != null) {
            // With the overlay enabled, the fps item shows max>record. Example: max 60 and record
            // 24 give 60>24 followed by the fps suffix.
            String status = CameraController.showInfoFps == 1 ? CameraController.maxFrameRate + (screen.isOverlayEnabled() ? ">" + CameraController.recordFps : "") + fpsSmall + ", " : "";
            // GPU details appear only in exposure mode 1. The zoom factor is omitted at 1 or
            // below, and the scale figure is videoScale squared, formatted as a percent.
            status = status + (CameraController.showInfoResolution == 1 ? mode.getWidth() + "x" + mode.getHeight() + (CameraController.exposureMode.equals(1) ? " " + (screen.context.getString(R.string.m_ni_gpu) + ((CameraController.zoomScale > 1.0f || CameraController.videoScale != 1.0f) ? " (" + (CameraController.zoomScale > 1.0f ? CameraController.zoomScale : "") + (CameraController.videoScale == 1.0f ? "" : "\u02E3" + screen.percentFormat.format(CameraController.videoScale * CameraController.videoScale)) + ")" : "")) : "") + ", " : "");
            // Any codec not matched here is labelled AVC.
            status = status + (CameraController.showInfoCodec == 1 ? (CameraController.codec.equals("vp8") ? "VP8" : CameraController.codec.equals("vp9") ? "VP9" : CameraController.codec.equals("hevc") ? "HEVC" : CameraController.codec.equals("av1") ? "AV1" : CameraController.codec.equals(CameraPipelineStrings.DOLBY_CODEC) ? "Dolby" : "AVC") + ", " : "");
            // The bit depth shows 10 only when ten-bit is enabled, supported and getBitDepth
            // returns 10. Every other case shows 8.
            status = status + (CameraController.showInfoBitDepth == 1 ? ((screen.tenBitEnabled && screen.isTenBitSupported() && screen.getBitDepth().equals(10)) ? "10" : "8") + "bit, " : "");
            // A tilde marks the bitrate as approximate when the overlay is enabled. An asterisk
            // with the zoom superscript follows when digital zoom is active.
            result = status + (CameraController.showInfoMbps == 1 ? (screen.isOverlayEnabled() ? "~" : "") + maxBitrate + (screen.isDigitalZoomActive() ? "*" + subScript : "") + mbpsSmall + ", " : "");
            if (result.length() > 1) {result = result.substring(0, result.length() - 2);}
        }
        if (!result.isEmpty()) {result = result + ";";}
        // The finished text is handed to TaskRunnable code 13 on the UI thread.
        screen.activity.runOnUiThread(new TaskRunnable(this, 13, result));
    }
}
