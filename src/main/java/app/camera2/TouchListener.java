/*
 * Touch handler whose kind picks the target: 0 marks a CameraController as touched, 1 requests a
 * layout of its content view and sets the window's soft-input mode to 32
 * (SOFT_INPUT_ADJUST_RESIZE), and any other kind manages a popup's delayed dismissal. Each case
 * returns false, so the event is not consumed.
 */
package app.camera2;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import app.widget.PopupHolder;

public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 0:
                ((CameraController) target).touched = true;
                return false;
            case 1:
                CameraController preview = (CameraController) target;
                preview.contentView.requestLayout();
                preview.activity.getWindow().setSoftInputMode(32);
                return false;
            default:
                int action = event.getAction();
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Action 0 is ACTION_DOWN: a press inside the bounds of the showing popup
                // schedules dismissTask after 250 ms; action 1, ACTION_UP, removes it, so
                // releasing sooner cancels the dismissal.
                if (action == 0) {
                    PopupHolder popupHolder = (PopupHolder) target;
                    PopupWindow popupWindow = popupHolder.popup;
                    if (popupWindow != null && popupWindow.isShowing() && x >= 0 && x < popupHolder.popup.getWidth() && y >= 0 && y < popupHolder.popup.getHeight()) {
                        popupHolder.anchor.postDelayed(popupHolder.dismissTask, 250L);
                    }
                }
                if (action == 1) {
                    PopupHolder popupHolder2 = (PopupHolder) target;
                    popupHolder2.anchor.removeCallbacks(popupHolder2.dismissTask);
                }
                return false;
        }
    }
}
