/*
 * Turns raw touches on the camera view into taps, panel toggles and gesture input. In "touch"
 * input mode, a down that arrives while the controller is busy arms a tap; any other down resets
 * and closes the panels. An up within tapSlop on both axes then fires applyTapAction, while a
 * larger move toggles a side panel. In other input modes, a down when not busy also calls
 * prepareGesture, and only a move past slop on up toggles a panel. Every event is reported as
 * consumed.
 */
package app.camera2;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import input.constants.InputModeStrings;

public final class TouchHandler implements View.OnTouchListener {

    public final CameraController host;
    public final GestureDetector gestureDetector;

    /**
     * Coordinates of the last down and up events, compared against CameraController.tapSlop to
     * tell a tap from a drag.
     */
    public float downX, downY, upX, upY;
    /**
     * Armed by a down that arrives while isBusy() is true; tapConfirmed copies it when the up
     * stays within slop, and both are cleared once the tap fires or becomes a drag.
     */
    public boolean pendingTap;
    public boolean tapConfirmed;

    public TouchHandler(CameraController activity, View root) {
        this.host = activity;
        this.gestureDetector =
                new GestureDetector(root.getContext(), new GestureDispatcher(this, 0));
        this.pendingTap = false;
        this.tapConfirmed = false;
        this.downX = this.upX = this.downY = this.upY = 0;
    }

    @Override
    public boolean onTouch(View ignored, MotionEvent event) {
        CameraController a = host;
        boolean keepDragging = false;

        if (CameraController.inputMode.equals("touch")) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (a.isBusy()) {
                        pendingTap = true;
                    } else {
                        a.resetPanels(false, false, false, false);
                        a.closePanels();
                    }
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    upX = event.getX();
                    upY = event.getY();
                    float dx = Math.abs(downX - upX);
                    float dy = Math.abs(downY - upY);
                    // With tapSlop 10, a down at (100, 100) and an up at (105, 108) is a tap,
                    // since neither distance exceeds 10; an up at (115, 100) is a drag.
                    if (dx > CameraController.tapSlop || dy > CameraController.tapSlop) {
                        pendingTap = false;
                        tapConfirmed = false;
                        keepDragging = true;
                    } else {
                        tapConfirmed = pendingTap;
                        keepDragging = false;
                    }
                    break;
                // Any other action returns here, so move events never reach the gesture detector
                // or the system-bar call below.
                default:
                    return true;
            }
            // The rounded up-event position becomes lastTapX and lastTapY before the tap action
            // runs.
            if (pendingTap && tapConfirmed) {
                tapConfirmed = false;
                pendingTap = false;
                CameraController.lastTapX = Math.round(event.getX());
                CameraController.lastTapY = Math.round(event.getY());
                if (!a.touchPositionSaved) a.appStateHelper.saveTouchPosition();
                a.applyTapAction();
            } else if (keepDragging) {
                // gestureLocked chooses which panel a drag toggles: the left one when false, the
                // right one when true.
                if (!a.gestureLocked) {
                    a.toggleLeftPanel(false);
                } else {
                    a.toggleRightPanel(false);
                }
            }
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (!a.isBusy()) {
                        a.resetPanels(false, false, false, false);
                        a.closePanels();
                        a.prepareGesture();
                    }
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    upX = event.getX();
                    upY = event.getY();
                    float dx = Math.abs(downX - upX);
                    float dy = Math.abs(downY - upY);
                    if (dx > CameraController.tapSlop || dy > CameraController.tapSlop) {
                        if (!a.gestureLocked) {
                            a.toggleLeftPanel(false);
                        } else {
                            a.toggleRightPanel(false);
                        }
                    }
                    break;
                default:
                    return true;
            }
        }

        // The gesture detector only receives events in gesture mode and when display mode is not 1.
        if (CameraController.inputMode.equals(InputModeStrings.gestureMode) && !CameraController.displayMode.equals(1)) {
            gestureDetector.onTouchEvent(event);
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Every down event hides the system bars, in both input modes.
            a.activity.hideSystemBars();
        }
        return true;
    }
}
