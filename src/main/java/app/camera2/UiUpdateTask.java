/*
 * Applies one UI change to a CameraController's views, chosen by the kind fixed at construction.
 * Most kinds show, hide, select or enable views; others swap the Bluetooth status icon, resubmit
 * the repeating request after applying manual or automatic settings, or fade overlays out.
 * Visibility values are Android's View constants: 0 visible, 4 invisible, 8 gone. Several
 * tap-indicator kinds select a view and post an f_2 built with a higher kind number to uiHandler
 * 100 ms later.
 */
package app.camera2;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewPropertyAnimator;

import lw.brivirio.mcpro24fps.R;

import androidx.activity.f_2;

public final class UiUpdateTask implements Runnable {
   /**
    * Selects the case in run(); values 0 through 28 have cases and any other value runs the
    * fade-out default.
    */
   public final int kind;
   public final CameraController controller;

   public UiUpdateTask(CameraController controller, int kind) {
      super();
      this.kind = kind;
      this.controller = controller;
   }

   @Override
   public void run() {
      CameraController controller = this.controller;
      Boolean flag;
      int index;
      AnimationDrawable animation;
      switch(this.kind) {
      case 0:
         controller.toolButtonExposure.setSelected(false);
         controller.toolButtonFocus.setSelected(false);
         controller.toolButtonWb.setSelected(false);
         controller.toolButtonIso.setSelected(false);
         controller.toolButtonMenu.setSelected(false);
         return;
      case 1:
         // Kind 1 makes the touch blocker invisible and stops it taking focus or clicks; kind 6
         // reverses exactly these three settings.
         controller.touchBlocker.setVisibility(4);
         controller.touchBlocker.setFocusable(false);
         controller.touchBlocker.setClickable(false);
         return;
      case 2:
         controller.popupPanel.setVisibility(8);
         controller.popupShade.setVisibility(8);
         return;
      case 3:
         controller.optionsPanel.setVisibility(8);
         controller.optionsButton.setSelected(false);
         return;
      case 4:
         controller.lensButtonTele.setSelected(false);
         controller.lensButtonMain.setSelected(false);
         controller.lensButtonWide.setSelected(false);
         controller.lensToggleButton.setSelected(false);
         controller.lensMenu.setVisibility(8);
         return;
      case 5:
         View view;
         // The record indicator wins when recording is locked or streaming is in state 0. Example:
         // streaming in state 2 without a lock hides the record indicator and shows the stream
         // one, while no streaming and no lock hides both.
         if (controller.recordingLocked || controller.streamingActive && controller.streamingState.equals(0)) {
            controller.streamIndicator.setVisibility(8);
            view = controller.recordIndicator;
         } else {
            controller.recordIndicator.setVisibility(8);
            if (controller.streamingActive && (controller.streamingState.equals(1) || controller.streamingState.equals(2) || controller.streamingState.equals(3))) {
               view = controller.streamIndicator;
            } else {
               controller.streamIndicator.setVisibility(8);
               return;
            }
         }

         view.setVisibility(0);
         return;
      case 6:
         controller.touchBlocker.setVisibility(0);
         controller.touchBlocker.setFocusable(true);
         controller.touchBlocker.setClickable(true);
         return;
      case 7:
         // The running animation is stopped before the field is replaced, so the old drawable does
         // not keep animating once swapped out.
         animation = controller.bluetoothAnimation;
         if (animation != null) {
            animation.stop();
         }

         // A fresh animated drawable is loaded with the context's theme, set as the label's
         // right-hand compound drawable, then started.
         controller.bluetoothAnimation = (AnimationDrawable)controller.resources.getDrawable(R.drawable.ic_bluetooth_searching_black_16dp_animated, controller.context.getTheme());
         controller.bluetoothLabel.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, controller.bluetoothAnimation, (Drawable)null);
         controller.bluetoothAnimation.start();
         return;
      case 8:
         animation = controller.bluetoothAnimation;
         if (animation != null) {
            animation.stop();
         }

         // Kinds 8 and 10 show a static icon by resource id; the field still holds the stopped
         // drawable, which the next animated kind stops again before replacing it.
         controller.bluetoothLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_bluetooth_black_16dp, 0);
         return;
      case 9:
         animation = controller.bluetoothAnimation;
         if (animation != null) {
            animation.stop();
         }

         controller.bluetoothAnimation = (AnimationDrawable)controller.resources.getDrawable(R.drawable.ic_bluetooth_connecting_black_16dp_animated, controller.context.getTheme());
         controller.bluetoothLabel.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, controller.bluetoothAnimation, (Drawable)null);
         controller.bluetoothAnimation.start();
         return;
      case 10:
         animation = controller.bluetoothAnimation;
         if (animation != null) {
            animation.stop();
         }

         controller.bluetoothLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_bluetooth_connected_black_16dp, 0);
         return;
      case 11:
         index = 0;

         while(true) {
            // Each preset child is deselected, made unclickable and unfocusable, and dimmed to
            // half opacity; with no children the loop returns at once.
            if (index >= controller.presetContainer.getChildCount()) {
               return;
            }

            controller.presetContainer.getChildAt(index).setSelected(false);
            controller.presetContainer.getChildAt(index).setClickable(false);
            controller.presetContainer.getChildAt(index).setFocusable(false);
            controller.presetContainer.getChildAt(index).setAlpha(0.5F);
            ++index;
         }
      case 12:
         // Restores click, focus and full opacity but leaves the selection cleared by kind 11 as
         // it is.
         for(index = 0; index < controller.presetContainer.getChildCount(); ++index) {
            controller.presetContainer.getChildAt(index).setClickable(true);
            controller.presetContainer.getChildAt(index).setFocusable(true);
            controller.presetContainer.getChildAt(index).setAlpha(1.0F);
         }

         return;
      case 13:
         controller.lensBar.setVisibility(0);
         controller.lensButtonWide.setVisibility(0);
         // The tele button is hidden only for a fixed list of device models and only outside
         // advanced mode; in advanced mode it is shown on every model.
         if (!CameraController.deviceModel.equalsIgnoreCase("huaweimate30") && !CameraController.deviceModel.equalsIgnoreCase("huaweimate30pro") && !CameraController.deviceModel.equalsIgnoreCase("huaweip40lite") && !CameraController.deviceModel.equalsIgnoreCase("huaweip40pro") && !CameraController.deviceModel.equalsIgnoreCase("huaweip40") && !CameraController.deviceModel.equalsIgnoreCase("huaweimate40") && !CameraController.deviceModel.equalsIgnoreCase("huaweimate40pro") && !CameraController.deviceModel.equalsIgnoreCase("huaweimate40rs") && !CameraController.deviceModel.equalsIgnoreCase("honorv30") || CameraController.advancedMode) {
            controller.lensButtonTele.setVisibility(0);
            return;
         }

         controller.lensButtonTele.setVisibility(8);
         return;
      case 14:
         controller.tapIndicatorLeft.setSelected(true);
         // Kinds 14, 15, 17, 18 and 19 select an indicator now and post a follow-up with their own
         // number 100 ms later, while kind 16 only selects and posts nothing.
         controller.uiHandler.postDelayed(new f_2(18, this), 100L);
         return;
      case 15:
         controller.tapIndicatorRight.setSelected(true);
         controller.uiHandler.postDelayed(new f_2(19, this), 100L);
         return;
      case 16:
         controller.tapIndicatorLeft.setSelected(true);
         return;
      case 17:
         controller.tapIndicatorRight.setSelected(true);
         // Kind 17 moves the selection from the left indicator to the right one before posting.
         controller.tapIndicatorLeft.setSelected(false);
         controller.uiHandler.postDelayed(new f_2(20, this), 100L);
         return;
      case 18:
         controller.tapIndicatorLeft.setSelected(true);
         controller.uiHandler.postDelayed(new f_2(21, this), 100L);
         return;
      case 19:
         controller.tapIndicatorRight.setSelected(true);
         controller.uiHandler.postDelayed(new f_2(22, this), 100L);
         return;
      case 20:
         // Hides the lens bar and both lens buttons, the counterpart of kind 13.
         controller.lensBar.setVisibility(8);
         controller.lensButtonWide.setVisibility(8);
         controller.lensButtonTele.setVisibility(8);
         return;
      case 21:
         flag = CameraController.featureFlag;
         controller.updatePreview(false);
         return;
      case 22:
         flag = CameraController.featureFlag;
         controller.applyManualSettings();
         // Manual settings go into captureBuilder first, so the resubmitted repeating
         // request carries them.
         controller.setRepeatingRequest(controller.captureBuilder);
         return;
      case 23:
         flag = CameraController.featureFlag;
         // Kinds 23 and 24 repeat kind 22: apply manual settings, then resend the repeating
         // request.
         controller.applyManualSettings();
         controller.setRepeatingRequest(controller.captureBuilder);
         return;
      case 24:
         flag = CameraController.featureFlag;
         controller.applyManualSettings();
         controller.setRepeatingRequest(controller.captureBuilder);
         return;
      case 25:
         // The timer text is refreshed only while the timer is shown, from the static timerSeconds
         // and the controller's timerFormat.
         if (controller.timerEnabled) {
            controller.timerContainer.setVisibility(0);
            controller.timerText.setText(CameraController.formatTimer(CameraController.timerSeconds.intValue(), controller.timerFormat));
         } else {
            controller.timerContainer.setVisibility(8);
         }

         return;
      case 26:
         flag = CameraController.featureFlag;
         // Same order with automatic settings, so captureBuilder holds them before the request is
         // resent.
         controller.applyAutoSettings();
         controller.setRepeatingRequest(controller.captureBuilder);
         return;
      case 27:
         if (controller.gridVisible) {
            controller.gridOverlay.setVisibility(0);
            return;
         }

         // The grid is made invisible rather than gone, so it keeps its place in the layout.
         controller.gridOverlay.setVisibility(4);
         return;
      case 28:
         // The hint needs hint mode 1 and no active stream; otherwise it is hidden.
         if (!CameraController.performanceHintMode.equals(1) || controller.streamingActive) {
            controller.performanceHint.setVisibility(8);
            return;
         }

         controller.performanceHint.setVisibility(0);
         // Once shown, it is hidden again only outside advanced mode, with GPU processing on, GPU
         // preset "0" or GPU mode "2", and either above 60 fps or, on API 30+, above 30 fps wider
         // than 1920. Example: API 31, 60 fps, 3840 wide hides it; at 1920 wide it stays.
         if (CameraController.advancedMode || !controller.gpuProcessingEnabled || !CameraController.gpuPresetId.equals("0") && !controller.gpuMode.equals("2") || (Build.VERSION.SDK_INT < 30 || CameraController.targetFps <= 30 || CameraController.videoSize.getWidth() <= 1920) && CameraController.targetFps <= 60) {
            return;
         }

         controller.performanceHint.setVisibility(8);
         return;
      default:
         // The default fades the controls overlay to alpha 0 over fadeDuration; each faded view
         // gets its own VisibilityAnimatorListener numbered 0 to 4.
         controller.controlsOverlay.clearAnimation();
         ViewPropertyAnimator animator = controller.controlsOverlay.animate().alpha(0.0F);
         long duration = controller.fadeDuration;
         animator.setDuration(duration).setListener(new VisibilityAnimatorListener(this, 0));
         // Manual exposure takes precedence: the focus dial fades only when exposure is not manual
         // and focus mode is manual.
         if (CameraController.manualExposure.equals(1)) {
            controller.exposureDialContainer.clearAnimation();
            controller.exposureDial.animate().alpha(0.0F).setDuration(duration).setListener(new VisibilityAnimatorListener(this, 1));
         } else if (CameraController.focusMode.equalsIgnoreCase("manual")) {
            controller.focusDial.clearAnimation();
            controller.focusDial.animate().alpha(0.0F).setDuration(duration).setListener(new VisibilityAnimatorListener(this, 2));
         }

         // The dial labels fade whenever manual exposure or manual focus is set.
         if (CameraController.manualExposure.equals(1) || CameraController.focusMode.equalsIgnoreCase("manual")) {
            controller.dialLabels.clearAnimation();
            controller.dialLabels.animate().alpha(0.0F).setDuration(duration).setListener(new VisibilityAnimatorListener(this, 3));
         }

         // The performance hint fades only in hint mode 1, the same mode kind 28 requires to show
         // it.
         if (CameraController.performanceHintMode.equals(1)) {
            controller.performanceHint.clearAnimation();
            controller.performanceHint.animate().alpha(0.0F).setDuration(duration).setListener(new VisibilityAnimatorListener(this, 4));
         }
      }
   }
}
