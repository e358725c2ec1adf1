/*
 * Handles clicks on zoom controls in one of two ways chosen by actionId. Id 0 switches
 * CameraController.selectedZoom to zoomValue and queues ZoomSwitchRunnable steps on the
 * controller's handler and on the background executor. Any other id turns zoomValue into an
 * exposure time through CameraController.computeExposureTime and checks it against the focus and
 * exposure limits. If it passes, the value is stored and CameraActionRunnable id 1 is posted,
 * which applies the exposure and sends the repeating request again.
 */
package app.camera2;

import android.view.View;

import lw.brivirio.mcpro24fps.R;

public final class ZoomClickListener implements View.OnClickListener {
  public final int actionId;
  public final CameraController controller;
  public final float zoomValue;

  public ZoomClickListener(CameraController controller, float zoomValue, int actionId) {
    this.actionId = actionId;
    this.controller = controller;
    this.zoomValue = zoomValue;
  }

  @Override
  public final void onClick(View view) {
    switch (actionId) {
      case 0:
        controller.cancelPendingFocus();
        // One specific deviceModel value refuses the switch while recording and only shows a
        // message.
        if (CameraController.deviceModel.equalsIgnoreCase("sonyfromx53") && controller.isRecording) {
          controller.showMessage(0,
                  "Cannot switch during recording");
        } else {
          CameraController.selectedZoom = zoomValue;
          controller.previewHelper.prepareSwitch();
          // The handler step is ZoomSwitchRunnable 0 when idle and 1 while recording. A null
          // handler skips it, and any exception from post is printed.
          if (!controller.isRecording) {
            if (controller.handler != null) {
              try {
                controller.handler.post(new ZoomSwitchRunnable(this, 0));
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          } else {
            if (controller.handler != null) {
              try {
                controller.handler.post(new ZoomSwitchRunnable(this, 1));
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }
          // Step 2 goes to the background executor unless the executor is shut down, since a
          // shut-down executor rejects new tasks.
          if (!CameraController.backgroundExecutor.isShutdown()) {
            CameraController.backgroundExecutor.execute(new ZoomSwitchRunnable(this, 2));
          }
        }
        break;
      default:
        float mCurrentFinger1Dist = controller.maxFocusValue;
        float mCurrentFinger2Dist = controller.minFocusValue;
        float mMinFreezeValue = CameraController.freezeValue;
        Long mMinFreezeValueExposure = CameraController.defaultExposureLimit;
        long rangeSelValue = CameraController.computeExposureTime(mCurrentFinger1Dist, mCurrentFinger2Dist,
                mMinFreezeValue,
                mMinFreezeValueExposure, CameraController.parseExposureSteps(CameraController.exposureSteps), zoomValue, CameraController.videoSize, controller.sensorInfo);
        Long _mMaxFreezeValueExposure = CameraController.maxExposureLimit;
        long upExpoLimit;
        // The upper exposure limit is maxExposureLimit when it is above -1, otherwise
        // defaultExposureLimit.
        if (_mMaxFreezeValueExposure > -1) {
          upExpoLimit = _mMaxFreezeValueExposure;
        } else {
          upExpoLimit = mMinFreezeValueExposure;
        }
        // zoomValue times 10 must lie between minFocusValue and maxFocusValue, so 2.5 needs 25 in
        // that range. The exposure must also lie between minExposureLimit and the upper limit; any
        // failure only shows the incorrect-zoom toast.
        if (zoomValue * 10f >= controller.minFocusValue && zoomValue * 10f <= controller.maxFocusValue && rangeSelValue <= upExpoLimit && rangeSelValue >= CameraController.minExposureLimit) {
          CameraController.exposureNs = rangeSelValue;
          // kept as the zoom position that the zoom pull moves too (zoom_long_)
          CameraController.secondCounter = rangeSelValue;
          controller.appStateHelper.saveZoomLong();
          controller.cancelPendingFocus();
          if (CameraController.rangeFocusEnabled.equals(1)) {
            controller.applyRangeFocus();
          }
          if (controller.handler != null) {
            try {
              controller.handler.post(new CameraActionRunnable(1, this));
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
          // The preview helper is refreshed only when not recording.
          if (!controller.isRecording) {
            controller.previewHelper.refresh();
          }
          controller.highlightZoomValue(zoomValue);
        } else {
          controller.showToast(R.string.m_incorrect_zoom_value, 0);
        }
        break;
    }
  }
}
