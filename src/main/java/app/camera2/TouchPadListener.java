/*
 * Maps touches on a two-axis pad to values from 0 to 2000 in the shared padValueX and padValueY,
 * and moves the pad's marker to match. Down records the view size, sends the values and resends
 * the repeating request. Each move clamps the finger to the view, then updates and applies the
 * values. Up saves the white-balance settings unless recording.
 */
package app.camera2;

import android.view.MotionEvent;
import android.view.View;

public final class TouchPadListener implements View.OnTouchListener {

    public final CameraController controller;
    public float touchX;
    public float touchY;
    public float viewWidth;
    public float viewHeight;
    /**
     * The point where the marker was last drawn, starting at the down position.
     */
    public float downX;
    public float downY;

    public TouchPadListener(CameraController cameraController) {
        controller = cameraController;
        touchX = 0.0f;
        touchY = 0.0f;
        downX = 0.0f;
        downY = 0.0f;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Touches are taken only in AWB option 0 (manual) or 100 and above (a WB preset).
        if ((!CameraController.awbMode.equals(0) && CameraController.awbMode < 100)) {
            return false;
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            controller.preparePadTouch();
            viewWidth = (float) view.getWidth();
            viewHeight = (float) view.getHeight();
            touchX = motionEvent.getX();
            // Positions are clamped to the view, so the pad values stay within 0 to 2000. For
            // example, in a 400 px square view a touch at (100, 100) gives X = 500 and Y =
            // round(0.75 × 2000) = 1500.
            if (touchX < 0.0f) {
                touchX = 0.0f;
            }
            if (touchX > viewWidth) {
                touchX = viewWidth;
            }
            touchY = motionEvent.getY();
            if (touchY < 0.0f) {
                touchY = 0.0f;
            }
            if (touchY > viewHeight) {
                touchY = viewHeight;
            }
            downX = touchX;
            downY = touchY;
            // pad position scaled to 0..2000, vertical axis pointing up
            CameraController.padValueY = Math.round((1.0f - (downY / viewHeight)) * 2000.0f);
            CameraController.padValueX = Math.round((touchX / viewWidth) * 2000.0f);
            controller.padView.xRatio = touchX / viewWidth;
            controller.padView.yRatio = touchY / viewHeight;
            controller.padView.postInvalidate();
            // A touch on the pad switches off automatic mode.
            controller.padAuto = false;
            controller.applyPadValues();
            controller.updatePadLabel(true);
            // applyPadValues has sent the values; the down event sends the request once more.
            controller.setRepeatingRequest(controller.captureBuilder);
            controller.onPadTouchStart();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (!controller.isRecording) {
                controller.appStateHelper.saveWbBlueGreen();
                controller.appStateHelper.saveWhiteBalance();
            }
            controller.onPadTouchEnd();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            touchX = motionEvent.getX();
            if (touchX < 0.0f) {
                touchX = 0.0f;
            }
            // The view size recorded on down is used for the whole gesture.
            if (touchX > viewWidth) {
                touchX = viewWidth;
            }
            touchY = motionEvent.getY();
            if (touchY < 0.0f) {
                touchY = 0.0f;
            }
            if (touchY > viewHeight) {
                touchY = viewHeight;
            }
            CameraController.padValueY = Math.round((1.0f - (touchY / viewHeight)) * 2000.0f);
            CameraController.padValueX = Math.round((touchX / viewWidth) * 2000.0f);
            // The marker is redrawn only after it moves more than 1 px on either axis. The values
            // below are applied on every move.
            if (Math.abs(downX - touchX) > 1.0f || Math.abs(downY - touchY) > 1.0f) {
                controller.padView.xRatio = touchX / viewWidth;
                controller.padView.yRatio = touchY / viewHeight;
                controller.padView.postInvalidate();
                downX = touchX;
                downY = touchY;
            }
            controller.applyPadValues();
            controller.updatePadLabel(true);
            controller.settingsChanged = true;
        }
        // Every event is consumed once the mode check passes.
        return true;
    }
}
