/*
 * Passes every touch on a view to a GestureDetector that uses a GestureDispatcher built with 1.
 */
package app.camera2;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final CameraController owner;

    public final GestureDetector gestureDetector;

    public GestureTouchListener(CameraController owner, View view) {
        this.owner = owner;
        this.gestureDetector = new GestureDetector(view.getContext(), new GestureDispatcher(this, 1));
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // Returning false leaves the event unconsumed, so the view's own onTouchEvent still runs.
        return false;
    }
}
