/*
 * Turns a circular drag on a view into an ISO value. On down, it records the finger's angle around
 * the view centre, along with the dial angles for the current ISO and for the ends of the camera's
 * ISO range. On each move, it adds the degrees swept since then and maps the total through a
 * piecewise scale to an ISO. It then clamps that ISO to the range, applies it and queues a control
 * task. On up, it clears the overlay's touch state and saves the ISO unless recording. The fields
 * carry the state from one event to the next within a gesture.
 */
package app.camera2;

import android.view.MotionEvent;
import android.view.View;

public final class DialTouchListener implements View.OnTouchListener {
    public final CameraController controller;
    /**
     * Cleared when a down lands in a corner zone, so that the moves of that gesture are ignored.
     */
    public boolean active;

    /**
     * Reference angle, in radians, for the overlay rotation. On down it is set to the finger angle
     * minus the overlay's current rotation, so the drawn dial keeps turning from where it was.
     */
    public float angle;
    public float centerX;
    public float centerY;
    public float touchX;
    public float touchY;
    /**
     * Finger angle that the accumulated dial angle is measured from. It is reset whenever a move
     * overshoots a bound.
     */
    public float lastAngle;
    /**
     * Dial angle in degrees, taken on down from the current ISO. Moves change it only to pin it at
     * minBound or maxBound on overshoot, so later moves count from the bound.
     */
    public float accumulated;
    public float minBound;
    public float maxBound;
    public int minValue;
    public int maxValue;
    /**
     * 70 dp converted to pixels, used as the size of the corner zones checked on down.
     */
    public final float edgeThreshold;

    public DialTouchListener(CameraController host) {
        controller = host;
        edgeThreshold = ViewUtils.dpToPx(70.0f);
        active = true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (controller.controlsLocked) {
            return false;
        }
        if (!CameraController.isoDialMode.equals(0)) {
            return false;
        }
        // Action 0 is ACTION_DOWN. The branches below handle 1 (ACTION_UP) and 2 (ACTION_MOVE);
        // any other action falls through and is still consumed.
        if (motionEvent.getAction() == 0) {
            controller.closeMenus(false, false, false, false);
            controller.prepareDialTouch();
            // touches starting close to the right-hand corners are not taken by the dial
            if (view.getWidth() - motionEvent.getX() + motionEvent.getY() < edgeThreshold
                    || view.getWidth() - motionEvent.getX() + view.getHeight() - motionEvent.getY() < edgeThreshold) {
                // Each corner test adds the horizontal and the vertical distance from the touch to
                // that corner.
                active = false;
                return false;
            }
            active = true;
            // The range ends are parsed from their string forms, so they must print as plain
            // integers.
            minValue = Integer.valueOf(controller.isoRange.getLower().toString());
            maxValue = Integer.valueOf(controller.isoRange.getUpper().toString());
            centerX = (float) view.getWidth() / 2.0f;
            centerY = (float) view.getHeight() / 2.0f;
            touchX = motionEvent.getX();
            touchY = motionEvent.getY();
            accumulated = (float) CameraController.isoToDialAngle(CameraController.iso);
            minBound = (float) CameraController.isoToDialAngle(minValue);
            maxBound = (float) CameraController.isoToDialAngle(maxValue);
            double dx = touchX - centerX;
            double dy = touchY - centerY;
            // On the right half, acos gives 0 for straight down and π for straight up. The remaps
            // below let the angle run continuously from −π/2 (left, just below centre) round to
            // 3π/2 (left, just above), with the seam on the horizontal line left of the centre.
            angle = (float) Math.acos(dy / Math.sqrt(dx * dx + dy * dy));
            if (touchX < centerX && touchY > centerY) {
                angle = -1.0f * angle;
            } else if (touchX < centerX && touchY < centerY) {
                angle = 3.1415927f - angle + 3.1415927f;
            }
            lastAngle = angle;
            if (controller.dialOverlay != null) {
                angle = (float) ((double) lastAngle - Math.toRadians(controller.dialOverlay.rotation));
                controller.dialOverlay.valueText = String.valueOf(CameraController.iso);
                controller.dialOverlay.invalidated = true;
                CameraController.refreshDialOverlay(controller);
                controller.dialOverlay.touching = true;
                controller.dialOverlay.invalidated = true;
                controller.dialOverlay.setHighSpeed(true);
            }
            // Feedback mode 1 always signals touch start and end; mode 2 signals them only while
            // not recording.
            if (CameraController.touchFeedbackMode.equals(1) || (!controller.isRecording && CameraController.touchFeedbackMode.equals(2))) {
                CameraController.onControlTouchStart();
            }
        } else if (motionEvent.getAction() == 1) {
            if (controller.dialOverlay != null) {
                controller.dialOverlay.touching = false;
                controller.dialOverlay.invalidated = true;
                controller.dialOverlay.setHighSpeed(false);
            }
            if (!controller.isRecording) {
                // The ISO is saved only when not recording.
                controller.appStateHelper.saveIso();
            }
            if (CameraController.touchFeedbackMode.equals(1) || (!controller.isRecording && CameraController.touchFeedbackMode.equals(2))) {
                CameraController.onControlTouchEnd();
            }
        } else if (motionEvent.getAction() == 2) {
            if (!active) {
                return false;
            }
            float tx = motionEvent.getX();
            float ty = motionEvent.getY();
            double dx = tx - centerX;
            double dy = ty - centerY;
            float a = (float) Math.acos(dy / Math.sqrt(dx * dx + dy * dy));
            if (tx < centerX && ty > centerY) {
                a *= -1.0f;
            } else if (tx < centerX && ty < centerY) {
                a = 3.1415927f - a + 3.1415927f;
            }
            // delta drives the overlay's rotation, measured from the down-time reference.
            // overlayDelta is the sweep since lastAngle, which is added to the stored dial angle.
            float delta = (float) Math.toDegrees((double) (a - angle));
            float overlayDelta = (float) Math.toDegrees((double) (a - lastAngle));
            float target = accumulated + overlayDelta;
            if (target < minBound) {
                lastAngle = a;
                accumulated = minBound;
            } else if (target > maxBound) {
                lastAngle = a;
                accumulated = maxBound;
            }
            int min = minValue;
            // 0..200 over the first full turn, then the step doubles with every further half turn
            if (target <= 360.0f) {
                min = androidx.activity.e_2.h(target, 360.0f, 200.0f);
            } else if (target <= 540.0f) {
                // Each band starts where the previous one ends: 200 at 360°, 400 at 540°, and so
                // on up to 25600 at 1620°, after which it grows by 25600 per half turn. For
                // example, a target of 430° gives round(70 / 180 × 200) + 200 = 278.
                min = Math.round((target - 360.0f) / 180.0f * 200.0f) + 200;
            } else if (target <= 720.0f) {
                min = Math.round((target - 540.0f) / 180.0f * 400.0f) + 400;
            } else if (target <= 900.0f) {
                min = Math.round((target - 720.0f) / 180.0f * 800.0f) + 800;
            } else if (target <= 1080.0f) {
                min = Math.round((target - 900.0f) / 180.0f * 1600.0f) + 1600;
            } else if (target <= 1260.0f) {
                min = Math.round((target - 1080.0f) / 180.0f * 3200.0f) + 3200;
            } else if (target <= 1440.0f) {
                min = Math.round((target - 1260.0f) / 180.0f * 6400.0f) + 6400;
            } else if (target <= 1620.0f) {
                min = Math.round((target - 1440.0f) / 180.0f * 12800.0f) + 12800;
            } else {
                min = Math.round((target - 1620.0f) / 180.0f * 25600.0f) + 25600;
            }
            // Keeps the result inside the camera's reported ISO range, whatever the dial angle is.
            if (min < minValue) {
                min = minValue;
            }
            if (min > maxValue) {
                min = maxValue;
            }
            // The shared static ISO is written before applyIso, which reads the new value.
            CameraController.iso = min;
            if (controller.dialOverlay != null) {
                controller.dialOverlay.valueText = String.valueOf(min);
                controller.dialOverlay.invalidated = true;
                controller.dialOverlay.rotation = delta;
                controller.dialOverlay.invalidated = true;
                CameraController.refreshDialOverlay(controller);
            }
            controller.applyIso();
            // The task is queued only while the executor is not shut down, so nothing is submitted
            // after shutdown.
            if (!CameraController.controlExecutor.isShutdown()) {
                CameraController.controlExecutor.execute(new CameraActionRunnable(17, this));
            }
            controller.settingsChanged = true;
        }
        return true;
    }
}
