/*
 * Runs one of several camera-controller jobs, chosen by mode, against a shared CameraController
 * and its static settings. Modes 0 to 4 are small jobs: rebuilding the presentation's PreviewView,
 * building storage-volume buttons, applying the storage root, switching the LUT label and overlay
 * rows, and recomputing the histogram flag. Any other mode prepares a recording. It clears
 * renderer timing, picks a display mode for the presentation screen, keeps or creates a MediaCodec
 * encoder, and wires the camera output surfaces. It then posts CameraSessionTask with per-size
 * surface lists. The setup branch posts mode 0 to the UI thread itself when the presentation must
 * be rebuilt, and it ends without lists while the recorder output is pending.
 */
package app.camera2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.opengl.EGL14;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Build;
import android.os.Handler;
import android.os.storage.StorageVolume;
import android.util.Size;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.widget.Button;

import crashlytics.constants.ProjectStrings;

import app.constants.AppStrings;

import app.math.TaskRunnable;

import app.measurement.CallbackWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import lw.brivirio.mcpro24fps.R;

/**
 * A Runnable whose mode field picks the job. The same class is posted back to the UI thread with
 * mode 0 by its own setup branch, and mode 1 hands itself to TaskRunnable with code 6.
 */
public final class EncoderTask implements Runnable {
    /**
     * Selects the branch of run. Values 0 to 4 pick a fixed job, and every other value runs the
     * encoder and capture-surface setup in the default branch.
     */
    public final int mode;
    /**
     * Controller whose fields and helpers every branch reads and changes; the task keeps no state
     * of its own beyond these three fields.
     */
    public final CameraController owner;
    /**
     * Meaning depends on the branch. In mode 0 it decides whether preview callbacks are attached,
     * and in mode 1 whether the volume selection is pushed back. In modes 2 and 3 it is passed to
     * owner. In setup it picks the second preview size, blocks the recorder path for recordMode 0,
     * and is passed to getRecordSize and EncoderCallback.
     */
    public final boolean secondary;

    public EncoderTask(int mode, CameraController owner, boolean secondary) {
        this.mode = mode;
        this.owner = owner;
        this.secondary = secondary;
    }

    /**
     * Every branch reads static CameraController fields at the moment it runs, so the outcome
     * follows the settings current on the running thread, not those present when the task was
     * built.
     */
    @Override
    public final void run() {
        boolean secondary = this.secondary;
        CameraController owner = this.owner;
        switch (mode) {
            case 0:
                {
                    // Mode 0 swaps the presentation's content view for a new PreviewView. The
                    // setup branch posts it through runOnUiThread because setContentView changes
                    // views.
                    Binding presentation = owner.presentation;
                    // Callbacks are attached only when secondary is set. The setup branch passes
                    // !recorderPending, so while a recorder output is pending the new view gets no
                    // callbacks.
                    PreviewCallbacks callbacks = secondary ? owner.previewCallbacks : null;
                    Activity removeActivity = presentation.activity;
                    if (removeActivity != null) {
                        // HdmiMessageRemover is posted with code 0 and then with code 1. Each post
                        // re-reads presentation.activity and is skipped when it is null.
                        removeActivity.runOnUiThread(new HdmiMessageRemover(presentation, 0));
                    }
                    Activity hideActivity = presentation.activity;
                    if (hideActivity != null) {
                        hideActivity.runOnUiThread(new HdmiMessageRemover(presentation, 1));
                    }
                    // The outgoing view is flagged while it is still referenced, because the next
                    // line replaces presentation.previewView.
                    presentation.previewView.setNewCreation(true);
                    // The assignment inside the call updates presentation.previewView first, so
                    // the following setTestinfo goes to the new view and not to the one just
                    // flagged.
                    presentation.setContentView(presentation.previewView = new PreviewView(presentation.getContext(), callbacks));
                    presentation.previewView.setTestinfo(presentation.testMode);
                    return;
                }
            case 1:
                {
                    Boolean debug = CameraController.debugFlag;
                    // The map's "primary", "secondary" and "thirty" keys are each read as an
                    // ArrayList of StorageVolume, and the casts below depend on that layout.
                    HashMap volumes = owner.getStorageVolumes();
                    // Buttons are collected in group order (primary, then secondary, then thirty),
                    // and index always points at the next free slot.
                    ArrayList<View> buttons = new ArrayList<>();
                    boolean anySelected = false;
                    int index = 0;
                    for (StorageVolume volume : (ArrayList<StorageVolume>) volumes.get("primary")) {
                        String uuid = volume.getUuid();
                        if (uuid == null) {
                            uuid = "";
                        }
                        String primaryUuid = CameraController.lastSelectedTag;
                        boolean selected;
                        // With lastSelectedTag null, every primary volume counts as selected.
                        // Otherwise only a case-insensitive match does. For example, tag "ABCD"
                        // matches UUID "abcd" but not "abce".
                        if (primaryUuid != null && !primaryUuid.equalsIgnoreCase(uuid.toLowerCase())) {
                            selected = false;
                        } else {
                            selected = true;
                        }
                        if (selected) {
                            anySelected = true;
                        }
                        buttons.add(index, CameraController.createVolumeButton(owner, "primary", volume, selected));
                        index++;
                    }
                    boolean treeSelected = false;
                    for (StorageVolume volume : (ArrayList<StorageVolume>) volumes.get("secondary")) {
                        // Unlike the primary loop, a null lastSelectedTag selects nothing here,
                        // because String.equalsIgnoreCase(null) returns false.
                        boolean selected = volume.getUuid().equalsIgnoreCase(CameraController.lastSelectedTag);
                        if (selected) {
                            anySelected = true;
                        }
                        View button = CameraController.createVolumeButton(owner, "secondary", volume, selected);
                        // The tag is read back from the button that createVolumeButton returned.
                        // Only a selected button tagged "tree", compared ignoring case, sets
                        // treeSelected.
                        String tag = (String) button.getTag();
                        if (tag != null && selected && tag.equalsIgnoreCase("tree")) {
                            treeSelected = true;
                        }
                        buttons.add(index, button);
                        index++;
                    }
                    // The "thirty" group is read and added only on API level 26 and above. Below
                    // that its list in the map is never touched.
                    if (Build.VERSION.SDK_INT >= 26) {
                        for (StorageVolume volume : (ArrayList<StorageVolume>) volumes.get("thirty")) {
                            boolean selected = volume.getUuid().equalsIgnoreCase(CameraController.lastSelectedTag);
                            if (selected) {
                                anySelected = true;
                            }
                            View button = CameraController.createVolumeButton(owner, "thirty", volume, selected);
                            String tag = (String) button.getTag();
                            if (tag != null && selected && tag.equalsIgnoreCase("tree")) {
                                treeSelected = true;
                            }
                            buttons.add(index, button);
                            index++;
                        }
                    }
                    // When no volume in any group matched, the first button in the list is marked
                    // selected instead, so one entry is highlighted.
                    if (!anySelected) {
                        ((Button) buttons.get(0)).setSelected(true);
                    }
                    // The button list goes to the UI thread through TaskRunnable with this task
                    // and code 6. Any exception from posting is caught and dropped.
                    try {
                        owner.activity.runOnUiThread(new TaskRunnable(this, 6, buttons));
                    } catch (Exception e) {}
                    // Only a secondary run reports the current tag and whether a tree-tagged
                    // button was selected back to the controller, and it does so after the buttons
                    // have been posted.
                    if (secondary) {
                        owner.updateVolumeSelection(CameraController.lastSelectedTag, treeSelected);
                    }
                    return;
                }
            case 2:
                // Mode 2 applies the static storageRoot for this run's secondary flag. A failure
                // is printed and not rethrown, so the task still returns normally.
                try {
                    owner.setStorageRoot(CameraController.storageRoot, secondary);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                // Without an overlay, mode 3 does nothing at all, and the lutLabel visibility is
                // left as it was.
                if (owner.overlay != null) {
                    OverlayView overlay;
                    // A positive count from getModeCount for modeKey sets the overlay's lutText
                    // from m_ni_lut, shows lutLabel and enables LUT rows. Zero or less hides the
                    // label and disables them. layoutRows runs after lutEnabled changes in both
                    // cases.
                    if (owner.getModeCount(secondary, CameraController.modeKey, false, false) > 0) {
                        OverlayView lutOverlay = owner.overlay;
                        lutOverlay.lutText = owner.context.getString(R.string.m_ni_lut);
                        lutOverlay.dirty = true;
                        owner.lutLabel.setVisibility(View.VISIBLE);
                        overlay = owner.overlay;
                        overlay.lutEnabled = true;
                        overlay.layoutRows();
                    } else {
                        owner.lutLabel.setVisibility(View.GONE);
                        overlay = owner.overlay;
                        overlay.lutEnabled = false;
                        overlay.layoutRows();
                    }
                    // The overlay is marked dirty after both the flag and the row layout have
                    // changed. In the LUT case it was already marked once when the text was set.
                    overlay.dirty = true;
                }
                return;
            case 4:
                {
                    // Mode 4 only recomputes histogramEnabled from the static modes, camera count
                    // and camera facing; a null overlay skips it.
                    OverlayView overlay = owner.overlay;
                    if (overlay != null) {
                        int cameraCount = CameraController.cameraCount;
                        // The histogram is enabled only with at least one camera. recordMode 0 needs
                        // outputMode 1 or 2. recordMode 1 needs a front camera, and
                        // extraOutputMode values other than 0 and 1 must also be positive. Any
                        // other recordMode disables it.
                        overlay.histogramEnabled = CameraController.recordMode.equals(0)
                                ? (CameraController.outputMode.equals(1) || CameraController.outputMode.equals(2)) && cameraCount > 0
                                : CameraController.recordMode.equals(1) && cameraCount > 0 && (!CameraController.extraOutputMode.equals(0)
                                && !CameraController.extraOutputMode.equals(1)
                                ? CameraController.extraOutputMode.intValue() > 0 && owner.isFrontCamera() : owner.isFrontCamera());
                        // Example: recordMode 0, outputMode 2 and cameraCount 1 enable the
                        // histogram, while outputMode 0 with the same values disables it. The flag
                        // is written before dirty is set.
                        overlay.dirty = true;
                    }
                    return;
                }
            default:
                {
                    Boolean debug = CameraController.debugFlag;
                    // Collects output surfaces grouped by size through addSurfaceForSize. Its
                    // target list sets how many lists are built at the end, and the matching
                    // entries of its extra list supply their items.
                    CallbackWrapper outputs = new CallbackWrapper(17);
                    owner.context.getString(R.string.m_encoder_error);
                    FrameCounter renderer = owner.renderer;
                    // Recording is stopped on the renderer and its offset and both timestamps are
                    // zeroed, so the next session's timing does not carry values over from the
                    // last one.
                    if (renderer != null) {
                        renderer.recording = false;
                        renderer.ptsOffsetNs = 0L;
                        renderer.lastTimestampNs = 0L;
                        renderer.frameTimestampNs = 0L;
                    }
                    // The session is reset before any new outputs are chosen. Every failure path
                    // below calls resetSession again or clears configuring.
                    owner.resetSession();
                    // The recorder output is created on the UI thread first; this task runs again afterwards.
                    boolean recorderPending;
                    // The recorder output counts as pending when recordMode is 1 or outputMode is
                    // positive and surfaceView is still null. Only then is PostTask code 13 posted
                    // and recorderPending set.
                    if (!CameraController.recordMode.equals(1) && CameraController.outputMode.intValue() <= 0
                            || owner.surfaceView != null) {
                        recorderPending = false;
                    } else {
                        owner.activity.runOnUiThread(new PostTask(owner, 13));
                        recorderPending = true;
                    }
                    ArrayList[] lists;
                    // Every exit from setup leaves lists null, which only clears configuring at
                    // the end, or holding per-size surface lists, which starts the encoder and
                    // session.
                    setup: {
                        Dialog shownDialog;
                        // A presentation showing under a positive displayMode that changed since
                        // lastMode, or for which updateModeState(false) returns true, only gets
                        // its view rebuilt. That run produces no lists. Because of
                        // short-circuiting, updateModeState(false) is called only when the mode is
                        // unchanged.
                        if (CameraController.displayMode > 0 && (shownDialog = owner.presentation) != null
                                && shownDialog.isShowing()
                                && (CameraController.displayMode != owner.lastMode || owner.updateModeState(false))) {
                            FrameCounter activeRenderer = owner.renderer;
                            if (activeRenderer != null) {
                                // The renderer's preview surface is released before mode 0
                                // replaces the view it was drawing into.
                                activeRenderer.releasePreviewSurface();
                            }
                            // The nested mode 0 task attaches callbacks only when no recorder
                            // output is pending.
                            boolean includeCallbacks = !recorderPending;
                            if (CameraController.displayMode > 0 && owner.presentation != null) {
                                owner.activity.runOnUiThread(new EncoderTask(0, owner, includeCallbacks));
                            }
                            // updateModeState(true) and lastMode record the mode just handled, so
                            // a later run with the same displayMode reaches encoder setup unless
                            // updateModeState(false) still returns true.
                            owner.updateModeState(true);
                            owner.lastMode = CameraController.displayMode;
                            lists = null;
                        } else if (!recorderPending) {
                            // prepareSize runs before any size is read, so defaultSize and both
                            // preview sizes come from it.
                            owner.prepareSize();
                            Size defaultSize = CameraController.defaultSize;
                            Size previewSize = owner.getPreviewSize(false);
                            // A secondary run uses the second preview size as targetSize;
                            // otherwise targetSize equals previewSize.
                            Size targetSize = secondary ? owner.getPreviewSize(true) : previewSize;
                            boolean modeApplied;
                            if (CameraController.displayMode > 0) {
                                Dialog modeDialog = owner.presentation;
                                boolean showNoMode;
                                if (modeDialog != null && modeDialog.isShowing()) {
                                    PreviewView previewView = owner.presentation.previewView;
                                    // A display mode is searched for only when the presentation's
                                    // preview view has a holder with a surface. Otherwise neither
                                    // a mode nor the no-mode message is applied.
                                    if (previewView != null && previewView.getSurfaceHolder() != null
                                            && owner.presentation.previewView.getSurfaceHolder().getSurface() != null) {
                                        Size wanted;
                                        // displayMode 2 sizes the screen for defaultSize, and any
                                        // other positive mode sizes it for targetSize.
                                        if (CameraController.displayMode == 2) {
                                            wanted = defaultSize;
                                        } else {
                                            wanted = targetSize;
                                        }
                                        Binding presentation = owner.presentation;
                                        int minRefresh = CameraController.minRefresh;
                                        int displayMode = CameraController.displayMode;
                                        // Pick a display mode of the presentation screen that fits the size and frame rate.
                                        ArrayList<Integer> widthMatches = new ArrayList<>();
                                        ArrayList<Integer> heightMatches = new ArrayList<>();
                                        ArrayList<Integer> rateMatches = new ArrayList<>();
                                        Display.Mode[] modes = presentation.supportedModes;
                                        // Each supported mode is added, by mode ID, to up to three
                                        // lists: refresh rate rounded to at least minRefresh,
                                        // physical width at least the wanted width, and physical
                                        // height at least the wanted height.
                                        for (Display.Mode supported : modes) {
                                            int physicalWidth = supported.getPhysicalWidth();
                                            int physicalHeight = supported.getPhysicalHeight();
                                            if (Math.round(supported.getRefreshRate()) >= minRefresh) {
                                                rateMatches.add(Integer.valueOf(supported.getModeId()));
                                            }
                                            if (physicalWidth >= wanted.getWidth()) {
                                                widthMatches.add(Integer.valueOf(supported.getModeId()));
                                            }
                                            if (physicalHeight >= wanted.getHeight()) {
                                                heightMatches.add(Integer.valueOf(supported.getModeId()));
                                            }
                                        }
                                        // sizeMatches keeps IDs that pass both size tests, and
                                        // fullMatches keeps those that also pass the rate test.
                                        // Both follow the order of widthMatches.
                                        ArrayList<Integer> sizeMatches = new ArrayList<>();
                                        for (Integer modeId : widthMatches) {
                                            if (heightMatches.contains(modeId)) {
                                                sizeMatches.add(modeId);
                                            }
                                        }
                                        ArrayList<Integer> fullMatches = new ArrayList<>();
                                        for (Integer modeId : sizeMatches) {
                                            if (rateMatches.contains(modeId)) {
                                                fullMatches.add(modeId);
                                            }
                                        }
                                        boolean smallest;
                                        // Only displayMode 1 with no full match falls back to
                                        // rate-only matches and picks the largest of them; every
                                        // other case picks the smallest full match. Example:
                                        // wanted 3840x2160 at minRefresh 60, with modes
                                        // 1920x1080@60 and 3840x2160@30, has no full match, so
                                        // displayMode 1 takes 1920x1080@60.
                                        if (fullMatches.size() == 0 && displayMode == 1) {
                                            smallest = false;
                                        } else {
                                            rateMatches = fullMatches;
                                            smallest = true;
                                        }
                                        Display.Mode chosen;
                                        if (rateMatches.size() > 0) {
                                            ArrayList<Display.Mode> candidates = new ArrayList<>();
                                            for (Display.Mode candidate : modes) {
                                                if (rateMatches.contains(candidate.getModeId())) {
                                                    candidates.add(candidate);
                                                }
                                            }
                                            if (smallest) {
                                                // Smallest-area search. A mode wins only with width
                                                // times height strictly below the best so far, so
                                                // the first of equal-area modes is kept. Example:
                                                // wanted 1280x720 at minRefresh 50, with modes
                                                // 1920x1080@60 and 3840x2160@30, leaves only
                                                // 1920x1080@60, which is chosen.
                                                int bestArea = 400000000;
                                                chosen = null;
                                                for (Display.Mode candidate : candidates) {
                                                    int height = candidate.getPhysicalHeight();
                                                    if (candidate.getPhysicalWidth() * height < bestArea) {
                                                        int newHeight = candidate.getPhysicalHeight();
                                                        bestArea = candidate.getPhysicalWidth() * newHeight;
                                                        chosen = candidate;
                                                    }
                                                }
                                            } else if (displayMode == 1) {
                                                chosen = null;
                                                // Largest-area search starting from zero. A strictly
                                                // greater area wins, so ties keep the earlier mode.
                                                int bestArea = 0;
                                                for (Display.Mode candidate : candidates) {
                                                    int height = candidate.getPhysicalHeight();
                                                    if (candidate.getPhysicalWidth() * height > bestArea) {
                                                        int newHeight = candidate.getPhysicalHeight();
                                                        bestArea = candidate.getPhysicalWidth() * newHeight;
                                                        chosen = candidate;
                                                    }
                                                }
                                            } else {
                                                chosen = null;
                                            }
                                        } else {
                                            chosen = null;
                                        }
                                        // With no chosen mode, the no-mode message is shown below.
                                        // A chosen mode is posted to the UI thread through
                                        // ViewUpdateRunnable code 3 with its ID and then reported
                                        // through onModeApplied.
                                        if (chosen == null) {
                                            showNoMode = true;
                                            modeApplied = false;
                                        } else {
                                            int modeId = chosen.getModeId();
                                            owner.activity.runOnUiThread(new ViewUpdateRunnable(owner, modeId, 3));
                                            owner.onModeApplied();
                                            showNoMode = false;
                                            modeApplied = true;
                                        }
                                    } else {
                                        showNoMode = false;
                                        modeApplied = false;
                                    }
                                } else {
                                    showNoMode = false;
                                    modeApplied = false;
                                }
                                // In the no-mode case, message code 0 is removed and
                                // HdmiMessageShower is posted with the presentation title. Any
                                // other outcome under a positive displayMode only removes code 0.
                                // Both need a showing presentation.
                                if (showNoMode) {
                                    if (CameraController.displayMode > 0) {
                                        Dialog hdmiDialog = owner.presentation;
                                        if (hdmiDialog != null && hdmiDialog.isShowing()) {
                                            Binding hdmi = owner.presentation;
                                            Activity removeActivity = hdmi.activity;
                                            if (removeActivity != null) {
                                                removeActivity.runOnUiThread(new HdmiMessageRemover(hdmi, 0));
                                            }
                                            Activity showActivity = hdmi.activity;
                                            if (showActivity != null) {
                                                showActivity.runOnUiThread(new HdmiMessageShower(hdmi, hdmi, hdmi.title, 0));
                                            }
                                        }
                                    }
                                } else if (CameraController.displayMode > 0) {
                                    Dialog hdmiDialog = owner.presentation;
                                    if (hdmiDialog != null && hdmiDialog.isShowing()) {
                                        Binding hdmi = owner.presentation;
                                        Activity removeActivity = hdmi.activity;
                                        if (removeActivity != null) {
                                            removeActivity.runOnUiThread(new HdmiMessageRemover(hdmi, 0));
                                        }
                                    }
                                }
                            } else {
                                modeApplied = false;
                            }
                            // lastMode is updated on every path through here, including runs where
                            // no display mode was applied.
                            int lastMode = owner.lastMode = CameraController.displayMode;
                            // An applied displayMode 2 skips encoder setup. The renderer's second
                            // EGL surface is destroyed and the preview restarted, and the run then
                            // goes on to the surfaces section with the existing owner.encoder.
                            if (modeApplied && lastMode == 2) {
                                FrameCounter modeRenderer = owner.renderer;
                                if (modeRenderer != null) {
                                    modeRenderer.useSensorTime = false;
                                    // The host's running flag is cleared while surface1 is
                                    // destroyed and restored afterwards. useSensorTime is turned
                                    // off on both the renderer and the host. Each step is skipped
                                    // when the core, the surface or the display is missing.
                                    EglCore eglCore = modeRenderer.eglCore;
                                    if (eglCore != null) {
                                        EGLSurface eglSurface = eglCore.surface1;
                                        if (eglSurface != EGL14.EGL_NO_SURFACE) {
                                            EGLDisplay eglDisplay = eglCore.display;
                                            if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
                                                FrameCounter host = eglCore.host;
                                                boolean wasRunning = host.running;
                                                host.running = false;
                                                host.useSensorTime = false;
                                                EGL14.eglDestroySurface(eglDisplay, eglSurface);
                                                eglCore.surface1 = EGL14.EGL_NO_SURFACE;
                                                host.running = wasRunning;
                                            }
                                        }
                                    }
                                }
                                // The preview is restarted with the tag "encoderRestart" and false
                                // once the surface is gone or was already absent.
                                CameraController.restartPreview("encoderRestart", owner, false);
                            } else {
                                int adjustedBitrate;
                                // The bitrate is scaled by captureRate/minRefresh only with a
                                // camera session, encoding support, hiRes and a capture rate below
                                // minRefresh. Otherwise the configured bitrate is used as is, with
                                // the custom-ratio adjustment.
                                if (owner.hasCameraSession() && owner.canEncode() && owner.hiRes
                                        && CameraController.captureRate.intValue() < CameraController.minRefresh.intValue()) {
                                    // Example: bitrate 100, captureRate 24 and minRefresh 60 give
                                    // round(100 × 24 / 60) = 40.
                                    int scaledBitrate = Math.round((float) CameraController.bitrate.intValue()
                                            * CameraController.captureRate.intValue() / CameraController.minRefresh.intValue());
                                    // maxBitrate starts at defaultBitrate and is replaced by the
                                    // per-codec cap for av1, vp8, vp9, hevc and dolby. Any other
                                    // codec name, avc included, keeps defaultBitrate.
                                    int maxBitrate = owner.defaultBitrate;
                                    String codec = CameraController.codec;
                                    int codecIndex;
                                    switch (codec) {
                                        case "av1":
                                            codecIndex = 0;
                                            break;
                                        case "vp8":
                                            codecIndex = 1;
                                            break;
                                        case "vp9":
                                            codecIndex = 2;
                                            break;
                                        case "hevc":
                                            codecIndex = 3;
                                            break;
                                        case "dolby":
                                            codecIndex = 4;
                                            break;
                                        default:
                                            codecIndex = -1;
                                            break;
                                    }
                                    switch (codecIndex) {
                                        case 0:
                                            maxBitrate = owner.av1Bitrate;
                                            break;
                                        case 1:
                                            maxBitrate = owner.vp8Bitrate;
                                            break;
                                        case 2:
                                            maxBitrate = owner.vp9Bitrate;
                                            break;
                                        case 3:
                                            maxBitrate = owner.hevcBitrate;
                                            break;
                                        case 4:
                                            maxBitrate = owner.dolbyBitrate;
                                            break;
                                        default:
                                            break;
                                    }
                                    // maxBitrate is divided by 1,000,000 in integer arithmetic
                                    // before scaling. Example: 50,000,000 with rates 24 and 60
                                    // gives round(50 × 24 / 60) = 20.
                                    int maxMbps = Math.round((float) (maxBitrate / 1000000)
                                            * CameraController.captureRate.intValue() / CameraController.minRefresh.intValue());
                                    // The configured bitrate is kept when both it and the scaled
                                    // value fit under maxMbps; otherwise the scaled value is used.
                                    // The result is multiplied by 1,000,000. Example: bitrate 10
                                    // with maxMbps 20 gives 10,000,000, and bitrate 100 (scaled
                                    // 40) gives 40,000,000.
                                    Integer target = owner.targetBitrate = (scaledBitrate < maxMbps
                                            && CameraController.bitrate.intValue() <= maxMbps
                                            ? CameraController.bitrate.intValue() : scaledBitrate) * 1000000;
                                    // In compatMode with reducedRate the chosen target is doubled,
                                    // so 40,000,000 becomes 80,000,000.
                                    if (owner.compatMode && owner.reducedRate) {
                                        adjustedBitrate = target.intValue() * 2;
                                        owner.targetBitrate = adjustedBitrate;
                                    }
                                } else {
                                    // With a custom ratio, reducedRate takes 90 percent of the
                                    // target; otherwise the target is divided by ratioFactor.
                                    // Example: 50,000,000 becomes 45,000,000 with reducedRate, or
                                    // 25,000,000 with a ratioFactor of 2.
                                    owner.targetBitrate = CameraController.bitrate.intValue() * 1000000;
                                    if (owner.useCustomRatio()) {
                                        adjustedBitrate = Math.round(owner.reducedRate ? owner.targetBitrate.intValue() * 0.9F
                                                : owner.targetBitrate.intValue() / owner.ratioFactor.floatValue());
                                        owner.targetBitrate = adjustedBitrate;
                                    }
                                }
                                // Both formats are built up front. makeFormat(false) is used for
                                // every configure call, and makeFormat(true) only for the second
                                // createEncoder attempt.
                                MediaFormat format = owner.makeFormat(false);
                                MediaFormat fallbackFormat = owner.makeFormat(true);
                                MediaCodec encoder = owner.encoder;
                                // One EncoderCallback, tied to this run's secondary flag, goes to
                                // whichever encoder ends up in use, whether kept or new.
                                EncoderCallback callback = new EncoderCallback(owner, secondary);
                                Handler handler = owner.handler;
                                // Leaving through break reuse keeps the existing encoder, already
                                // reconfigured. Falling out of the block sets encoder to null so a
                                // new one is created below.
                                reuse: {
                                    if (encoder != null) {
                                        String name;
                                        // If getName throws, the encoder is stopped and released
                                        // and set to null, so the checks below can only lead to
                                        // creating a new one.
                                        try {
                                            name = encoder.getName();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            try {
                                                encoder.stop();
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                            try {
                                                encoder.release();
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                            name = "";
                                            encoder = null;
                                        }
                                        boolean isDolby = name.contains(".dolby");
                                        // The current encoder is kept only if it matches the selected codec.
                                        keep: {
                                            // break keep retains the encoder for reset and
                                            // reconfigure. break released follows a successful
                                            // stop and release. A release that throws is printed
                                            // at the end of released. Both released paths then set
                                            // encoder to null.
                                            released: {
                                                Throwable error;
                                                // A Dolby name is tested first, and it is released
                                                // whenever codec names avc, hevc, vp8, vp9 or av1. A
                                                // Dolby encoder with any other codec value is kept.
                                                if (isDolby) {
                                                    if (!CameraController.codec.equals("avc") && !CameraController.codec.equals("hevc")
                                                            && !CameraController.codec.equals("vp8") && !CameraController.codec.equals("vp9")
                                                            && !CameraController.codec.equals("av1")) {
                                                        break keep;
                                                    }
                                                    try {
                                                        encoder.stop();
                                                    } catch (Exception e1) {
                                                        e1.printStackTrace();
                                                    }
                                                    try {
                                                        encoder.release();
                                                        break released;
                                                    } catch (Exception e1) {
                                                        error = e1;
                                                    }
                                                } else if (name.contains(".vp8")) {
                                                    if (!CameraController.codec.equals("avc") && !CameraController.codec.equals("hevc")
                                                            && !CameraController.codec.equals("vp9") && !CameraController.codec.equals("av1")
                                                            && !CameraController.codec.equals("dolby")) {
                                                        break keep;
                                                    }
                                                    try {
                                                        encoder.stop();
                                                    } catch (Exception e1) {
                                                        e1.printStackTrace();
                                                    }
                                                    try {
                                                        encoder.release();
                                                        break released;
                                                    } catch (Exception e1) {
                                                        error = e1;
                                                    }
                                                } else if (name.contains(".vp9")) {
                                                    if (!CameraController.codec.equals("avc") && !CameraController.codec.equals("hevc")
                                                            && !CameraController.codec.equals("vp8") && !CameraController.codec.equals("av1")
                                                            && !CameraController.codec.equals("dolby")) {
                                                        break keep;
                                                    }
                                                    try {
                                                        encoder.stop();
                                                    } catch (Exception e1) {
                                                        e1.printStackTrace();
                                                    }
                                                    try {
                                                        encoder.release();
                                                        break released;
                                                    } catch (Exception e1) {
                                                        error = e1;
                                                    }
                                                } else if (!name.contains(".av1") && !name.contains(".h266")) {
                                                    if (!name.contains(".hevc") && !name.contains(".h265")) {
                                                        // The first operand keeps any encoder whose name has
                                                        // neither .avc nor .h264. An avc-family encoder is
                                                        // released only when codec is hevc, vp8, vp9, av1 or
                                                        // dolby.
                                                        if (!name.contains(".avc") && !name.contains(".h264")
                                                                || !CameraController.codec.equals("hevc") && !CameraController.codec.equals("vp8")
                                                                && !CameraController.codec.equals("vp9") && !CameraController.codec.equals("av1")
                                                                && !CameraController.codec.equals("dolby")) {
                                                            break keep;
                                                        }
                                                        try {
                                                            encoder.stop();
                                                        } catch (Exception e1) {
                                                            e1.printStackTrace();
                                                        }
                                                        try {
                                                            encoder.release();
                                                            break released;
                                                        } catch (Exception e1) {
                                                            error = e1;
                                                        }
                                                    } else {
                                                        if (!CameraController.codec.equals("avc") && !CameraController.codec.equals("vp8")
                                                                && !CameraController.codec.equals("vp9") && !CameraController.codec.equals("av1")
                                                                && !CameraController.codec.equals("dolby")) {
                                                            break keep;
                                                        }
                                                        try {
                                                            encoder.stop();
                                                        } catch (Exception e1) {
                                                            e1.printStackTrace();
                                                        }
                                                        try {
                                                            encoder.release();
                                                            break released;
                                                        } catch (Exception e1) {
                                                            error = e1;
                                                        }
                                                    }
                                                } else {
                                                    if (!CameraController.codec.equals("avc") && !CameraController.codec.equals("hevc")
                                                            && !CameraController.codec.equals("vp8") && !CameraController.codec.equals("vp9")
                                                            && !CameraController.codec.equals("dolby")) {
                                                        break keep;
                                                    }
                                                    try {
                                                        encoder.stop();
                                                    } catch (Exception e1) {
                                                        e1.printStackTrace();
                                                    }
                                                    try {
                                                        encoder.release();
                                                        break released;
                                                    } catch (Exception e1) {
                                                        error = e1;
                                                    }
                                                }
                                                error.printStackTrace();
                                            }
                                            encoder = null;
                                        }
                                        // A kept encoder is reset, given the shared callback, and
                                        // configured with the primary format and flag 1, which is
                                        // MediaCodec.CONFIGURE_FLAG_ENCODE. A failed reset or
                                        // setCallback skips configure, and any failure releases
                                        // the encoder instead of keeping it.
                                        if (encoder != null) {
                                            boolean reset;
                                            try {
                                                encoder.reset();
                                                reset = true;
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                reset = false;
                                            }
                                            try {
                                                encoder.setCallback(callback, handler);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                reset = false;
                                            }
                                            configure: {
                                                if (reset) {
                                                    try {
                                                        encoder.configure(format, null, null, 1);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        break configure;
                                                    }
                                                }
                                                // Only a successful reset, setCallback and configure
                                                // together leave reuse with the encoder intact.
                                                if (reset) {
                                                    break reuse;
                                                }
                                            }
                                            try {
                                                encoder.release();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                    // Reached whenever no encoder was kept, including when
                                    // owner.encoder was null to begin with.
                                    encoder = null;
                                }
                                if (encoder == null) {
                                    String codec = CameraController.codec;
                                    int codecIndex = -1;
                                    // Each case compares the String.hashCode first and then
                                    // equals, so another string with the same hash leaves
                                    // codecIndex at -1 and gets AVC. Case 2 matches only when
                                    // codecName equals AppStrings.vp9Codec.
                                    switch (codec.hashCode()) {
                                        case 96924:
                                            if (!codec.equals("av1")) {
                                                break;
                                            }
                                            codecIndex = 0;
                                            break;
                                        case 116926:
                                            if (!codec.equals("vp8")) {
                                                break;
                                            }
                                            codecIndex = 1;
                                            break;
                                        case 116927:
                                            if (!codec.equals(AppStrings.vp9Codec)) {
                                                break;
                                            }
                                            codecIndex = 2;
                                            break;
                                        case 3199082:
                                            if (!codec.equals("hevc")) {
                                                break;
                                            }
                                            codecIndex = 3;
                                            break;
                                        case 95765848:
                                            if (!codec.equals("dolby")) {
                                                break;
                                            }
                                            codecIndex = 4;
                                            break;
                                        default:
                                            break;
                                    }
                                    // Falls back to AVC when the selected codec has no encoder.
                                    String mimeType;
                                    // mimeType is used only by the third creation attempt below,
                                    // createEncoderByType. The two createEncoder calls take the
                                    // formats instead.
                                    switch (codecIndex) {
                                        case 0:
                                            mimeType = "video/av01";
                                            if (owner.isCodecSupported("video/av01", true)) {
                                                break;
                                            }
                                            mimeType = "video/avc";
                                            break;
                                        case 1:
                                            mimeType = ProjectStrings.vp8MimeType;
                                            if (owner.isCodecSupported(mimeType, true)) {
                                                break;
                                            }
                                            mimeType = "video/avc";
                                            break;
                                        case 2:
                                            mimeType = "video/x-vnd.on2.vp9";
                                            if (owner.isCodecSupported("video/x-vnd.on2.vp9", true)) {
                                                break;
                                            }
                                            mimeType = "video/avc";
                                            break;
                                        case 3:
                                            mimeType = "video/hevc";
                                            if (owner.isCodecSupported("video/hevc", true)) {
                                                break;
                                            }
                                            mimeType = "video/avc";
                                            break;
                                        case 4:
                                            mimeType = "video/dolby-vision";
                                            if (owner.isCodecSupported("video/dolby-vision", true)) {
                                                break;
                                            }
                                            mimeType = "video/avc";
                                            break;
                                        default:
                                            mimeType = "video/avc";
                                            break;
                                    }
                                    // Creation is tried in order: createEncoder with the primary
                                    // format, then with the fallback format, then
                                    // createEncoderByType with mimeType. Only the third attempt
                                    // sets the callback and configures here; the createEncoder
                                    // results are used as returned.
                                    encoder = owner.createEncoder(format, callback, handler, true);
                                    created: {
                                        if (encoder == null) {
                                            encoder = owner.createEncoder(fallbackFormat, callback, handler, true);
                                            if (encoder == null) {
                                                byType: {
                                                    try {
                                                        encoder = MediaCodec.createEncoderByType(mimeType);
                                                    } catch (Exception e) {
                                                        if (encoder != null) {
                                                            try {
                                                                encoder.stop();
                                                                encoder.release();
                                                            } catch (Exception e1) {
                                                                e1.printStackTrace();
                                                            }
                                                        }
                                                        // A creation failure leaves through break byType to
                                                        // encoder = null.
                                                        break byType;
                                                    }
                                                    encoder.setCallback(callback, handler);
                                                    try {
                                                        // A successful configure leaves created with the new
                                                        // encoder. A failed one stops and releases it,
                                                        // prints the error, and falls through to encoder =
                                                        // null.
                                                        encoder.configure(format, null, null, 1);
                                                        break created;
                                                    } catch (Exception e) {
                                                        try {
                                                            encoder.stop();
                                                            encoder.release();
                                                        } catch (Exception e1) {
                                                            e1.printStackTrace();
                                                        }
                                                        e.printStackTrace();
                                                    }
                                                }
                                                encoder = null;
                                            }
                                        }
                                    }
                                }
                                // owner.encoder is overwritten even with null, so the surfaces
                                // section and later runs see only the encoder chosen here.
                                owner.encoder = encoder;
                                // With no encoder at all, m_encoder_error is shown with the suffix
                                // " (1)", the session is reset, and setup ends with null lists.
                                if (encoder == null) {
                                    StringBuilder builder = new StringBuilder();
                                    owner.showMessage(1, CameraHelpers.appendResourceAndSuffix(owner.resources, R.string.m_encoder_error, builder, " (1)"));
                                    owner.resetSession();
                                    lists = null;
                                    break setup;
                                }
                            }
                            // needsRetry is set when an applied presentation mode has no preview
                            // surface yet. It decides which presentation message is posted after
                            // the outputs are counted.
                            boolean needsRetry;
                            surfaces: {
                                // recordMode values other than 1 go through the failure block.
                                // recordMode 1 skips it and uses the renderer path after it.
                                if (!CameraController.recordMode.equals(1)) {
                                    failure: {
                                        // A positive outputMode on a primary run sends frames from
                                        // the camera through the renderer's cameraTexture to the
                                        // recorder surface. Otherwise the TextureView's surface is
                                        // a direct camera target. outputMode 2 also sets up the
                                        // recorder first.
                                        if (CameraController.outputMode.intValue() > 0 && !secondary) {
                                            if (CameraController.outputMode.equals(2)) {
                                                owner.setupRecorder();
                                            }
                                            owner.outputKind = 2;
                                            Size recordSize = owner.recordSize = owner.getRecordSize(false, CameraController.recordSizeMode,
                                                    CameraController.recordSizeIndex, CameraController.defaultSize, true);
                                            // The record size is handed to SurfaceLayoutTask code
                                            // 1 on the UI thread.
                                            owner.activity.runOnUiThread(new SurfaceLayoutTask(1, recordSize, owner));
                                            // recorderSurface is taken from surfaceView only when
                                            // it is still null. A missing or invalid surface
                                            // cancels the capture and leaves through failure.
                                            if (owner.recorderSurface == null) {
                                                owner.recorderSurface = owner.surfaceView.getSurface();
                                            }
                                            Surface recorderSurface = owner.recorderSurface;
                                            if (recorderSurface == null || !recorderSurface.isValid()) {
                                                owner.cancelCapture();
                                                break failure;
                                            }
                                            boolean plainPipeline;
                                            // With displayMode 1 applied, the presentation surface
                                            // becomes a second renderer output at targetSize. A
                                            // null surface asks for a retry, and an invalid one
                                            // falls back to the plain pipeline.
                                            if (modeApplied && CameraController.displayMode == 1) {
                                                Surface surface = owner.presentation.getPreviewSurface();
                                                if (surface == null) {
                                                    plainPipeline = true;
                                                    needsRetry = true;
                                                } else {
                                                    if (surface.isValid()) {
                                                        owner.configureRenderer(owner.recorderSurface, owner.recordSize, null, defaultSize, surface, targetSize);
                                                        plainPipeline = false;
                                                    } else {
                                                        plainPipeline = true;
                                                    }
                                                    needsRetry = false;
                                                }
                                            } else {
                                                plainPipeline = true;
                                                needsRetry = false;
                                            }
                                            if (plainPipeline) {
                                                owner.configureRenderer(owner.recorderSurface, owner.recordSize, null, defaultSize, null, null);
                                            }
                                            // rendererInputSurface wraps the renderer's camera
                                            // texture, sized to targetSize. It becomes a capture
                                            // target and an output at targetSize only when valid,
                                            // and a null texture adds nothing.
                                            SurfaceTexture texture = owner.renderer.cameraTexture;
                                            if (texture != null) {
                                                texture.setDefaultBufferSize(targetSize.getWidth(), targetSize.getHeight());
                                                if ((owner.rendererInputSurface = new Surface(texture)).isValid()) {
                                                    owner.captureBuilder.addTarget(owner.rendererInputSurface);
                                                    outputs.addSurfaceForSize(targetSize, owner.rendererInputSurface);
                                                }
                                            }
                                        } else {
                                            owner.outputKind = 1;
                                            SurfaceTexture texture = owner.textureView.getSurfaceTexture();
                                            // Without a preview texture, setup ends with null
                                            // lists, which later only clears configuring.
                                            if (texture == null) {
                                                lists = null;
                                                break setup;
                                            }
                                            texture.setDefaultBufferSize(targetSize.getWidth(), targetSize.getHeight());
                                            if ((owner.previewSurface = new Surface(texture)).isValid()) {
                                                owner.captureBuilder.addTarget(owner.previewSurface);
                                                outputs.addSurfaceForSize(targetSize, owner.previewSurface);
                                            }
                                            // Under an applied displayMode 1, the presentation
                                            // surface is also stored as externalSurface and added
                                            // directly as a camera target at targetSize.
                                            if (modeApplied && CameraController.displayMode == 1) {
                                                Surface surface = owner.presentation.getPreviewSurface();
                                                owner.externalSurface = surface;
                                                if (surface == null) {
                                                    needsRetry = true;
                                                } else {
                                                    if (surface.isValid()) {
                                                        owner.captureBuilder.addTarget(owner.externalSurface);
                                                        outputs.addSurfaceForSize(targetSize, owner.externalSurface);
                                                    }
                                                    needsRetry = false;
                                                }
                                            } else {
                                                needsRetry = false;
                                            }
                                        }
                                        // The last output is the presentation surface at
                                        // defaultSize for an applied displayMode 2. Otherwise it
                                        // is the encoder's input surface at defaultSize. A null
                                        // presentation surface asks for a retry, and an invalid
                                        // one adds nothing.
                                        if (modeApplied && CameraController.displayMode == 2) {
                                            Surface surface = owner.presentation.getPreviewSurface();
                                            owner.externalSurface = surface;
                                            if (surface == null) {
                                                needsRetry = true;
                                            } else if (surface.isValid()) {
                                                owner.captureBuilder.addTarget(owner.externalSurface);
                                                outputs.addSurfaceForSize(defaultSize, owner.externalSurface);
                                            }
                                        } else {
                                            Surface surface;
                                            try {
                                                // createInputSurface is called on the configured
                                                // encoder, as MediaCodec requires between configure
                                                // and start. A failure shows m_encoder_error with "
                                                // (2)" and leaves through failure.
                                                surface = owner.encoder.createInputSurface();
                                                owner.encoderInputSurface = surface;
                                            } catch (Exception e) {
                                                StringBuilder builder = new StringBuilder();
                                                owner.showMessage(1, CameraHelpers.appendResourceAndSuffix(owner.resources, R.string.m_encoder_error, builder, " (2)"));
                                                e.printStackTrace();
                                                break failure;
                                            }
                                            if (surface != null && surface.isValid()) {
                                                owner.captureBuilder.addTarget(owner.encoderInputSurface);
                                                outputs.addSurfaceForSize(defaultSize, owner.encoderInputSurface);
                                            }
                                        }
                                        // break surfaces skips both the failure cleanup and the
                                        // recordMode 1 path.
                                        break surfaces;
                                    }
                                    // Every break failure lands here: the session is reset and
                                    // setup ends with null lists.
                                    owner.resetSession();
                                    lists = null;
                                    break setup;
                                }
                                // recordMode 1 always renders through the renderer. The camera
                                // feeds cameraTexture, and the renderer writes to the recorder
                                // surface, to the encoder input unless displayMode 2 is applied,
                                // and to an applied presentation surface.
                                owner.outputKind = 2;
                                // Unlike the recordMode 0 path, this path passes the run's
                                // secondary flag to getRecordSize.
                                Size recordSize = owner.recordSize = owner.getRecordSize(secondary, CameraController.recordSizeMode,
                                        CameraController.recordSizeIndex, CameraController.defaultSize, true);
                                owner.activity.runOnUiThread(new SurfaceLayoutTask(1, recordSize, owner));
                                if (owner.recorderSurface == null) {
                                    owner.recorderSurface = owner.surfaceView.getSurface();
                                }
                                Surface recorderSurface = owner.recorderSurface;
                                if (recorderSurface == null || !recorderSurface.isValid()) {
                                    owner.cancelCapture();
                                    owner.resetSession();
                                    lists = null;
                                    break setup;
                                }
                                boolean plainPipeline;
                                // An applied mode passes the presentation surface at defaultSize
                                // for displayMode 2, or at targetSize otherwise. A null surface
                                // asks for a retry, and an invalid one falls back to recorder plus
                                // encoder input only.
                                if (modeApplied) {
                                    Size presentationSize = CameraController.displayMode == 2 ? defaultSize : targetSize;
                                    Surface surface = owner.presentation.getPreviewSurface();
                                    if (surface == null) {
                                        plainPipeline = true;
                                        needsRetry = true;
                                    } else {
                                        if (surface.isValid()) {
                                            owner.configureRenderer(owner.recorderSurface, owner.recordSize,
                                                    CameraController.displayMode == 2 ? null : owner.encoder.createInputSurface(), defaultSize,
                                                    surface, presentationSize);
                                            plainPipeline = false;
                                        } else {
                                            plainPipeline = true;
                                        }
                                        needsRetry = false;
                                    }
                                } else {
                                    plainPipeline = true;
                                    needsRetry = false;
                                }
                                if (plainPipeline) {
                                    owner.configureRenderer(owner.recorderSurface, owner.recordSize, owner.encoder.createInputSurface(), defaultSize, null, null);
                                }
                                SurfaceTexture texture = owner.renderer.cameraTexture;
                                // Here the camera texture is sized to defaultSize, not to
                                // targetSize as in the other renderer path.
                                texture.setDefaultBufferSize(defaultSize.getWidth(), defaultSize.getHeight());
                                if ((owner.rendererInputSurface = new Surface(texture)).isValid()) {
                                    owner.captureBuilder.addTarget(owner.rendererInputSurface);
                                    outputs.addSurfaceForSize(defaultSize, owner.rendererInputSurface);
                                }
                            }
                            // lists gets one entry per outputs.target element, each the items of
                            // the matching ItemList2 in outputs.extra. A count of zero replaces it
                            // with null.
                            int count = ((ArrayList) outputs.target).size();
                            lists = new ArrayList[count];
                            for (int index = 0; index < ((ArrayList) outputs.target).size(); index++) {
                                lists[index] = ((ItemList2) ((ArrayList) outputs.extra).get(index)).items;
                            }
                            if (count != 0) {
                                // With outputs present, a pending presentation surface cancels the
                                // capture, removes message code 1 and shows the presentation
                                // subtitle as code 1. Otherwise code 1 is only removed. Both cases
                                // need a showing presentation.
                                if (needsRetry) {
                                    if (CameraController.displayMode > 0) {
                                        Dialog retryDialog = owner.presentation;
                                        if (retryDialog != null && retryDialog.isShowing()) {
                                            owner.cancelCapture();
                                            Binding retryPresentation = owner.presentation;
                                            Activity hideActivity = retryPresentation.activity;
                                            if (hideActivity != null) {
                                                hideActivity.runOnUiThread(new HdmiMessageRemover(retryPresentation, 1));
                                            }
                                            Activity showActivity = retryPresentation.activity;
                                            if (showActivity != null) {
                                                showActivity.runOnUiThread(new HdmiMessageShower(retryPresentation, retryPresentation, retryPresentation.subtitle, 1));
                                            }
                                        }
                                    }
                                } else if (CameraController.displayMode > 0) {
                                    Dialog retryDialog = owner.presentation;
                                    if (retryDialog != null && retryDialog.isShowing()) {
                                        Binding retryPresentation = owner.presentation;
                                        Activity hideActivity = retryPresentation.activity;
                                        if (hideActivity != null) {
                                            hideActivity.runOnUiThread(new HdmiMessageRemover(retryPresentation, 1));
                                        }
                                    }
                                }
                            } else {
                                lists = null;
                            }
                        } else {
                            lists = null;
                        }
                    }
                    // Non-empty lists start the encoder and post CameraSessionTask with the lists
                    // to backgroundHandler, which is skipped when that handler is null. Null or
                    // empty lists only clear owner.configuring.
                    if (lists != null && lists.length != 0) {
                        owner.startEncoder();
                        Handler backgroundHandler = owner.backgroundHandler;
                        if (backgroundHandler != null) {
                            backgroundHandler.post(new CameraSessionTask(this, lists));
                        }
                    } else {
                        owner.configuring = false;
                    }
                    return;
                }
        }
    }
}
