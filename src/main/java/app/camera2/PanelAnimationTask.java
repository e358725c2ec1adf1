/*
 * Runs one of many UI steps on a CameraController, chosen by the task id fixed at construction. A
 * step may fade panels in or out over the controller's animDuration, show or hide views directly,
 * refresh labels and icons from CameraController's static state, or apply the controller's
 * pendingState. A fade-in makes the view VISIBLE before animating, and several pass a null
 * listener. A fade-out leaves visibility alone and attaches an end listener that receives this
 * task. Every branch touches views, so run() belongs on the main thread.
 */
package app.camera2;

import android.view.View;

import lw.brivirio.mcpro24fps.R;

import constants.ConfigStrings;
import anim.AnimationEndListener;

public final class PanelAnimationTask implements Runnable {
    /**
     * Controller whose views and instance state the cases read and change; static state is read
     * through the CameraController class instead.
     */
    public final CameraController owner;
    /**
     * Selects the branch in run(): ids 0 to 28 each have their own case, and any other value falls
     * to the default restore branch.
     */
    public final int taskId;

    public PanelAnimationTask(final CameraController owner, final int taskId) {
        this.taskId = taskId;
        this.owner = owner;
    }

    @Override
    public void run() {
        final CameraController a = this.owner;
        // Each case either breaks or returns at once, so exactly one branch runs per call and
        // nothing follows the switch.
        switch (this.taskId) {
            // The info panel always fades in. With displayMode 1 the primary and tertiary overlays
            // fade in too. Otherwise, when inputMode matches the alternate input mode ignoring
            // case, the secondary and tertiary ones do. With neither, only the info panel and
            // possibly the grid appear.
            case 0:
                a.infoPanel.clearAnimation();
                a.infoPanel.setVisibility(View.VISIBLE);
                // The listener is set to null so that an end listener left on this view's property
                // animator by an earlier fade-out does not fire when this fade-in ends.
                a.infoPanel.animate().alpha(1.0f)
                        .setDuration(a.animDuration).setListener(null);
                if (CameraController.displayMode.equals(1)) {
                    a.overlayPrimary.clearAnimation();
                    a.overlayPrimary.setVisibility(View.VISIBLE);
                    a.overlayPrimary.animate().alpha(1.0f)
                            .setDuration(a.animDuration).setListener(null);
                } else if (CameraController.inputMode.equalsIgnoreCase(ConfigStrings.ALTERNATE_INPUT_MODE)) {
                    a.overlaySecondary.clearAnimation();
                    a.overlaySecondary.setVisibility(View.VISIBLE);
                    a.overlaySecondary.animate().alpha(1.0f)
                            .setDuration(a.animDuration).setListener(null);
                }
                if (CameraController.displayMode.equals(1)
                        || CameraController.inputMode.equalsIgnoreCase(ConfigStrings.ALTERNATE_INPUT_MODE)) {
                    a.overlayTertiary.clearAnimation();
                    a.overlayTertiary.setVisibility(View.VISIBLE);
                    a.overlayTertiary.animate().alpha(1.0f)
                            .setDuration(a.animDuration).setListener(null);
                }
                // The grid fades in only when gridMode is 1; any other value leaves it as it is.
                if (CameraController.gridMode.equals(1)) {
                    a.gridView.clearAnimation();
                    a.gridView.setVisibility(View.VISIBLE);
                    a.gridView.animate().alpha(1.0f)
                            .setDuration(a.animDuration).setListener(null);
                    break;
                }
                break;
            case 1:
                a.leftPanel.clearAnimation();
                // Fades the left panel to transparent without changing its visibility here; the
                // end listener is built with id 2 and this task.
                a.leftPanel.animate().alpha(0.0f).setDuration(a.animDuration).setListener(new AnimationEndListener(2, this));
                return;
            case 2:
                // The zoom control appears only from zoom level 16 upward: level 15 hides it with
                // GONE, and 16 shows it.
                if (a.zoomLevel < 16) {
                    a.zoomControl.setVisibility(View.GONE);
                    return;
                } else {
                    a.zoomControl.setVisibility(View.VISIBLE);
                    return;
                }
            case 3:
                a.leftPanel.clearAnimation();
                a.leftPanel.setVisibility(View.VISIBLE);
                a.leftPanel.animate().alpha(1.0f).setDuration(a.animDuration).setListener(null);
                return;
            case 4:
                a.rightPanel.clearAnimation();
                a.rightPanel.animate().alpha(0.0f).setDuration(a.animDuration).setListener(new AnimationEndListener(3, this));
                return;
            case 5:
                a.rightPanel.clearAnimation();
                a.rightPanel.setVisibility(View.VISIBLE);
                a.rightPanel.animate().alpha(1.0f).setDuration(a.animDuration).setListener(null);
                return;

            case 6:
                // Fades both camera panels out, each with its own HideOnEndListener index. The
                // side bar is hidden at once only when cameraState is 0; in other states it keeps
                // its visibility.
                a.firstPanel.clearAnimation();
                a.firstPanel.animate().alpha(0.0f).setDuration(a.animDuration).setListener(new HideOnEndListener(this, 0));
                a.secondPanel.clearAnimation();
                a.secondPanel.animate().alpha(0.0f).setDuration(a.animDuration).setListener(new HideOnEndListener(this, 1));
                if (CameraController.cameraState.equals(0)) {
                    a.sideBar.setVisibility(View.GONE);
                    return;
                }
                return;
            case 7:
                // Cancels both panels' animations, then fades in only the panel that matches
                // cameraState: 0 uses the first panel and 1 the second. Any other state does
                // nothing more.
                a.firstPanel.clearAnimation();
                a.secondPanel.clearAnimation();
                if (CameraController.cameraState.equals(0)) {
                    a.firstPanel.setVisibility(View.VISIBLE);
                    a.firstPanel.animate().alpha(1.0f).setDuration((int) a.animDuration).setListener(new app.camera2.AnimEndListener(this, 0));
                    return;
                } else if (CameraController.cameraState.equals(1)) {
                    a.secondPanel.setVisibility(View.VISIBLE);
                    a.secondPanel.animate().alpha(1.0f).setDuration((int) a.animDuration).setListener(new app.camera2.AnimEndListener(this, 1));
                    return;
                } else {
                    return;
                }
            case 8:
                a.menuPanel.clearAnimation();
                // Fades the menu panel, button and footer out together, each with its own
                // HideAnimListener indexed 0, 1 and 2.
                a.menuPanel.animate().alpha(0.0f).setDuration(a.animDuration).setListener(new HideAnimListener(this, 0));
                a.menuButton.clearAnimation();
                a.menuButton.animate().alpha(0.0f).setDuration(a.animDuration).setListener(new HideAnimListener(this, 1));
                a.menuFooter.clearAnimation();
                a.menuFooter.animate().alpha(0.0f).setDuration(a.animDuration).setListener(new HideAnimListener(this, 2));
                return;
            case 9:
                a.menuPanel.clearAnimation();
                a.menuPanel.setVisibility(View.VISIBLE);
                // Of the three menu views, only the panel gets an end listener on fade-in; the
                // button and footer clear theirs.
                a.menuPanel.animate().alpha(1.0f).setDuration(a.animDuration).setListener(new AnimationEndListener(4, this));
                a.menuButton.clearAnimation();
                a.menuButton.setVisibility(View.VISIBLE);
                a.menuButton.animate().alpha(1.0f).setDuration(a.animDuration).setListener(null);
                a.menuFooter.clearAnimation();
                a.menuFooter.setVisibility(View.VISIBLE);
                a.menuFooter.animate().alpha(1.0f).setDuration(a.animDuration).setListener(null);
                return;
            case 10:
                a.bottomPanel.clearAnimation();
                a.bottomPanel.animate().alpha(0.0f).setDuration(a.animDuration).setListener(new AnimationEndListener(5, this));
                return;
            case 11:
                a.bottomPanel.clearAnimation();
                a.bottomPanel.setVisibility(View.VISIBLE);
                a.bottomPanel.animate().alpha(1.0f).setDuration(a.animDuration).setListener(null);
                return;
            case 12:
                // Shutter panel fade-out, paired with case 14, which makes the panel visible again
                // before fading it in. They hand an AnimationEndListener this task with ids 6 and
                // 7.
                a.shutterPanel.clearAnimation();
                a.shutterPanel.animate().alpha(0.0f).setDuration(a.animDuration).setListener(new AnimationEndListener(6, this));
                return;
            case 13:
                // Resets both AWB lock buttons to unselected with the unlocked icon, drawn above
                // the text for awbLockA and to its left for awbLockB.
                a.awbLockA.setSelected(false);
                a.awbLockB.setSelected(false);
                a.awbLockA.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_awb_unlocked, 0, 0);
                a.awbLockB.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_awb_unlocked, 0, 0, 0);
                // AWB mode 1 shows both lock buttons and stops. Otherwise both are hidden, and
                // awbLockC is shown only when either advanced flag is set and AWB mode is 0. In
                // every other case awbLockC keeps its current visibility.
                if (CameraController.awbMode.equals(1)) {
                    a.awbLockA.setVisibility(View.VISIBLE);
                    a.awbLockB.setVisibility(View.VISIBLE);
                    return;
                }
                a.awbLockA.setVisibility(View.GONE);
                a.awbLockB.setVisibility(View.GONE);
                if ((a.hasAdvancedA || a.hasAdvancedB) && CameraController.awbMode.equals(0)) {
                    a.awbLockC.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 14:
                a.shutterPanel.clearAnimation();
                a.shutterPanel.setVisibility(View.VISIBLE);
                a.shutterPanel.animate().alpha(1.0f).setDuration(a.animDuration).setListener(new AnimationEndListener(7, this));
                return;
            case 15:
                // Hides both camera panels at once, with no fade.
                a.firstPanel.setVisibility(View.GONE);
                a.secondPanel.setVisibility(View.GONE);
                return;
            case 16:
                // Swaps the hint view for the main panel.
                a.hintView.setVisibility(View.GONE);
                a.mainPanel.setVisibility(View.VISIBLE);
                return;
            case 17:
                // Cases 17 and 23 only apply pendingState. Case 19 calls resetPending first, and
                // case 26 calls notifyShutterReleased first, before the same call.
                a.applyState(a.pendingState);
                return;
            case 18:
                // Lock button shown only with hasAdvancedA, double-tap mode 0 to 2, and AWB mode 0 or
                // at least 100. Its selection mirrors lockActive.
                if (a.hasAdvancedA && (CameraController.doubleTapMode.equals(0) || CameraController.doubleTapMode.equals(1) || CameraController.doubleTapMode.equals(2))
                        && (CameraController.awbMode.equals(0) || CameraController.awbMode >= 100)) {
                    // The hint shows for AWB mode 0 or double-tap mode 1. With AWB mode 120 and
                    // double-tap mode 2 it is hidden, while the lock button still shows.
                    if (CameraController.awbMode.equals(0) || CameraController.doubleTapMode.equals(1)) {
                        a.lockHint.setVisibility(View.VISIBLE);
                    } else {
                        a.lockHint.setVisibility(View.GONE);
                    }
                    a.lockButton.setVisibility(View.VISIBLE);
                    if (CameraController.awbMode.equals(0)) {
                        a.awbLockC.setVisibility(View.VISIBLE);
                    } else {
                        a.awbLockC.setVisibility(View.GONE);
                    }
                    if (a.lockActive) {
                        a.lockButton.setSelected(true);
                        return;
                    } else {
                        a.lockButton.setSelected(false);
                        return;
                    }
                } else if (!a.hasAdvancedB || !(CameraController.doubleTapMode.equals(0) || CameraController.doubleTapMode.equals(1) || CameraController.doubleTapMode.equals(2))
                        || !(CameraController.awbMode.equals(0) || CameraController.awbMode >= 100)) {
                    // Taken when hasAdvancedB is false, the double-tap mode is outside 0 to 2, or
                    // the AWB mode is neither 0 nor at least 100. Hint and lock button both hide,
                    // and awbLockC shows only for AWB mode 0 with either advanced flag set.
                    a.lockHint.setVisibility(View.GONE);
                    a.lockButton.setVisibility(View.GONE);
                    if ((a.hasAdvancedA || a.hasAdvancedB) && CameraController.awbMode.equals(0)) {
                        a.awbLockC.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        a.awbLockC.setVisibility(View.GONE);
                        return;
                    }
                } else {
                    // Only reached with hasAdvancedA false, hasAdvancedB true and both mode tests
                    // passing. The hint follows the first branch's rule, but the lock button stays
                    // hidden. For example, double-tap mode 1 with AWB mode 150 shows the hint and
                    // hides both the button and awbLockC.
                    if (CameraController.awbMode.equals(0) || CameraController.doubleTapMode.equals(1)) {
                        a.lockHint.setVisibility(View.VISIBLE);
                    } else {
                        a.lockHint.setVisibility(View.GONE);
                    }
                    a.lockButton.setVisibility(View.GONE);
                    if (CameraController.awbMode.equals(0)) {
                        a.awbLockC.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        a.awbLockC.setVisibility(View.GONE);
                        return;
                    }
                }
            case 19:
                a.resetPending();
                a.applyState(a.pendingState);
                return;
            case 20:
                // Does not update the badge itself; it hands the controller, task id 21 and the
                // controller's activity to CameraHelpers.postPanelAnimation.
                CameraHelpers.postPanelAnimation(a, 21, a.activity);
                return;
            case 21:
                // The value badge needs more than one level: a null or single-entry levels array
                // hides it with INVISIBLE, which keeps its layout space. A negative currentValue
                // is shown as "A", so -1 gives "A"; any other value is shown as its string form.
                if (a.levels != null && a.levels.length > 1) {
                    a.valueBadge.setVisibility(View.VISIBLE);
                    String shown = "" + CameraController.currentValue;
                    a.valueText.setText(CameraController.currentValue.floatValue() < 0.0F ? "A" : shown);
                    return;
                }
                a.valueBadge.setVisibility(View.INVISIBLE);
                return;
            case 22:
                a.flashButton.setSelected(CameraController.flashOn);
                return;
            case 23:
                a.applyState(a.pendingState);
                return;
            case 24:
                // Float.equals compares exact values, so only 1.0, 1.5 and 100.0 get their own
                // label. Any other factor, such as 2.0, uses the generic m_zoom_by_float text.
                if (CameraController.zoomFactor.equals(1.0F)) {
                    a.zoomLabel.setText(R.string.m_zoom_by_video_size);
                    return;
                } else if (CameraController.zoomFactor.equals(1.5F)) {
                    a.zoomLabel.setText(R.string.m_zoom_by_float15);
                    return;
                } else if (CameraController.zoomFactor.equals(100.0F)) {
                    a.zoomLabel.setText(R.string.m_zoom_max);
                    return;
                } else {
                    a.zoomLabel.setText(R.string.m_zoom_by_float);
                    return;
                }
            case 25:
                int iconRes;
                // Picks the icon from the same three exact factors as case 24; any other factor,
                // such as 2.0, falls to ic_20_zoom_selector.
                if (CameraController.zoomFactor.equals(1.0F)) {
                    iconRes = R.drawable.ic_10_zoom_selector;
                    a.zoomIcon.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
                    return;
                } else if (CameraController.zoomFactor.equals(1.5F)) {
                    iconRes = R.drawable.ic_15_zoom_selector;
                    a.zoomIcon.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
                    return;
                } else if (CameraController.zoomFactor.equals(100.0F)) {
                    iconRes = R.drawable.ic_max_zoom_selector;
                    a.zoomIcon.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
                    return;
                } else {
                    iconRes = R.drawable.ic_20_zoom_selector;
                    a.zoomIcon.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
                    return;
                }
            case 26:
                CameraController.notifyShutterReleased(a);
                a.applyState(a.pendingState);
                return;
            case 27:
                // The label shows the on or off text from infinityOn; case 28 picks the matching
                // mode icon from the same flag.
                if (CameraController.infinityOn) {
                    a.onOffLabel.setText(R.string.m_on);
                    return;
                } else {
                    a.onOffLabel.setText(R.string.m_off);
                    return;
                }
            case 28:
                int modeIconRes;
                if (CameraController.infinityOn.booleanValue()) {
                    modeIconRes = R.drawable.m_infinity_icon_24dp;
                    a.modeIcon.setCompoundDrawablesWithIntrinsicBounds(modeIconRes, 0, 0, 0);
                    return;
                } else {
                    modeIconRes = R.drawable.m_icon_24dp;
                    a.modeIcon.setCompoundDrawablesWithIntrinsicBounds(modeIconRes, 0, 0, 0);
                    return;
                }
            default:
                // Restores the resting layout: the first panel visible and fully opaque, the
                // second panel gone, the side bar shown and the shutter button enabled, clickable
                // and focusable again. updateUi then runs last.
                a.firstPanel.setVisibility(View.VISIBLE);
                a.firstPanel.setAlpha(1.0f);
                a.secondPanel.setVisibility(View.GONE);
                OverlayView overlayView = a.overlay;
                // The overlay may be null, so each change is guarded, and every flag change also
                // sets dirty to true.
                if (overlayView != null) {
                    overlayView.animating = false;
                    overlayView.dirty = true;
                }
                a.sideBar.setVisibility(View.VISIBLE);
                // indicatorsReady is set only when cameraState is 0; other states leave it
                // unchanged.
                if (CameraController.cameraState.equals(0)) {
                    OverlayView overlay = a.overlay;
                    if (overlay != null) {
                        overlay.indicatorsReady = true;
                        overlay.dirty = true;
                    }
                }
                a.shutterButton.setEnabled(true);
                a.shutterButton.setClickable(true);
                a.shutterButton.setFocusable(true);
                a.updateUi();
                return;
        }
    }
}
