/*
 * Touch handler that turns a circular drag around the view's centre into a change of a camera
 * value. On ACTION_DOWN it records the finger's angle about the centre, measured from the downward
 * vertical. Each ACTION_MOVE turns the change in that angle into a shift of CameraController's
 * static exposureNs when controlMode is 1, or of manualExposureNs when focusMode is "manual". The
 * new value is clamped to a range, pushed to the camera and shown as a title on the camera's
 * overlay. ACTION_UP deselects the overlay ring. Fields carry gesture state from DOWN to later
 * events, so each drag depends on its DOWN.
 */
package app.camera2;

import android.graphics.Rect;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;

public final class ZoomTouchListener implements View.OnTouchListener {
    /**
     * touchX and touchY hold the ACTION_DOWN point. Later moves use only the centre and the start
     * angle.
     */
    public float touchY;
    /**
     * Angle in radians, from 0 to π, between the downward vertical and the line from the centre to
     * the finger. It is reset whenever a move clamps.
     */
    public float startAngle;
    /**
     * Size of the corner zones along the left edge, 80 dp converted to pixels, in which a touch is
     * refused.
     */
    public final float edgeMargin;
    /**
     * Set on each ACTION_DOWN. When false, later moves return false without changing any value.
     */
    public boolean gestureValid;
    public final CameraController camera;
    public float centerX;
    public float centerY;
    /**
     * The camera value that the current angle change is added to: the value at ACTION_DOWN, or the
     * bound reached at the last clamp.
     */
    public long startValue;
    public float touchX;
    public float startX;
    /**
     * Last crop rectangle computed for the size label in controlMode 1.
     */
    public Rect cropRect;
    /**
     * gestureValid starts true and startValue starts at 0 until the first ACTION_DOWN sets them.
     */
    public ZoomTouchListener(CameraController camera) {
        this.camera = camera;
        this.startValue = 0L;
        this.edgeMargin = ViewUtils.dpToPx(80.0f);
        this.gestureValid = true;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        CameraController camera = this.camera;
        // While the camera is locked, every event is left unconsumed.
        if (camera.locked) {
            return false;
        }
        // controlMode is tested first, so while it equals 1 the manual focus branch is never
        // reached.
        if (CameraController.controlMode.equals(1)) {
            // Action codes 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE.
            // getAction is compared unmasked, so multi-touch pointer actions fall through to the
            // final else.
            if (motionEvent.getAction() == 0) {
                // Controls are disabled and pending work is cleared before the edge test, so even
                // a refused touch leaves the controls disabled.
                this.camera.setControlsEnabled(false, false, false, false);
                this.camera.clearPending();
                // Refuses a touch when x plus its distance from the top, or x plus its distance
                // from the bottom, is under the margin. With a 200 px margin, (50, 100) is refused
                // because 150 < 200.
                if (motionEvent.getX() + motionEvent.getY() < this.edgeMargin || motionEvent.getX() + view.getHeight() - motionEvent.getY() < this.edgeMargin) {
                    this.gestureValid = false;
                    return false;
                }
                this.gestureValid = true;
                this.centerX = view.getWidth() / 2.0f;
                this.centerY = view.getHeight() / 2.0f;
                this.startX = motionEvent.getX();
                this.touchY = motionEvent.getY();
                this.touchX = this.startX;
                this.startValue = CameraController.exposureNs;
                // acos of dy over the radius gives the angle from the downward vertical. On a
                // 1000x2000 view, a touch at (500, 1500) gives 0 and one at (1000, 1000) gives
                // π/2. Points mirrored left to right give the same angle.
                double touchXDiff = this.touchX - this.centerX;
                double touchYDiff = this.touchY - this.centerY;
                this.startAngle = (float) Math.acos(touchYDiff / Math.sqrt(touchXDiff * touchXDiff + touchYDiff * touchYDiff));
                camera.beginGesture();
                // With a custom exposure or ISO, the zoom is reset to 0 before the label is built.
                if (camera.customExposure || camera.customIso) {
                    camera.applyZoom(0.0f);
                }
                if (camera.overlay != null) {
                    StringBuilder labelBuilder;
                    // Without custom values the label shows the sensor rectangle as width x
                    // height. Otherwise it shows "x" and the label value to two decimals: 1.2345
                    // becomes 123.45, rounds to 123 and shows as x1.23.
                    if (!camera.customExposure && !camera.customIso) {
                        labelBuilder = new StringBuilder("");
                        labelBuilder.append(this.camera.sensorRect.width());
                        labelBuilder.append("x");
                        labelBuilder.append(this.camera.sensorRect.height());
                    } else {
                        labelBuilder = new StringBuilder("x");
                        labelBuilder.append(Math.round(CameraController.computeLabelValue(camera.minValue, camera.maxValue, CameraController.apertureF, CameraController.maxExposureNs, CameraController.isoForIndex(CameraController.isoIndex), CameraController.exposureNs, CameraController.lensInfo, camera.offsetValue) * 100.0f) / 100.0f);
                    }
                    camera.overlay.setTitleText(labelBuilder.toString());
                    // ringSelected and dirty mark the ring for redraw, and setHighSpeed(true) is
                    // paired with setHighSpeed(false) on ACTION_UP.
                    this.camera.overlay.ringSelected = true;
                    this.camera.overlay.dirty = true;
                    this.camera.overlay.setHighSpeed(true);
                }
            } else {
                if (motionEvent.getAction() == 1) {
                    if (this.camera.overlay != null) {
                        this.camera.overlay.ringSelected = false;
                        this.camera.overlay.dirty = true;
                        this.camera.overlay.setHighSpeed(false);
                    }
                    if (this.camera.customExposure || this.camera.customIso) {
                        // On release, the current label value, rounded to two decimals, is looked
                        // up in stepValues.
                        float commonDenominatorValue = Math.round(CameraController.computeLabelValue(camera.minValue, camera.maxValue, CameraController.apertureF, CameraController.maxExposureNs, CameraController.isoForIndex(CameraController.isoIndex), CameraController.exposureNs, CameraController.lensInfo, camera.offsetValue) * 100.0f) / 100.0f;
                        float[] out = this.camera.stepValues;
                        int left = 0;
                        int length = out.length;
                        // The first step whose two-decimal rounding matches is applied at its
                        // unrounded value. If no step matches, the zoom is left as it is.
                        while (left < length) {
                            float commonDenominator = out[left];
                            float commonDenominatorValue2 = Math.round(100.0f * commonDenominator) / 100.0f;
                            float round = Math.round(100.0f * commonDenominatorValue) / 100.0f;
                            if (commonDenominatorValue2 == round) {
                                this.camera.applyZoom(commonDenominator);
                                break;
                            } else {
                                left++;
                            }
                        }
                    }
                    // An unlocked exposure controller is released here, while the manual focus
                    // branch holds it instead.
                    if (!camera.exposureLocked) {
                        camera.exposureController.release();
                    }
                    // ACTION_UP returns before refreshUi, which runs only after ACTION_DOWN and
                    // after valid moves.
                    return true;
                } else if (motionEvent.getAction() == 2) {
                    if (!this.gestureValid) {
                        return false;
                    }
                    float originalTouchY = motionEvent.getY();
                    float originalTouchX = motionEvent.getX();
                    double originalTouchYDiff = originalTouchY - this.centerY;
                    double originalTouchXDiff = originalTouchX - this.centerX;
                    float angle = (float) Math.acos(originalTouchYDiff / Math.sqrt(originalTouchYDiff * originalTouchYDiff + originalTouchXDiff * originalTouchXDiff));
                    // A range bound of -1 means unset: the top falls back to maxExposureNs and the
                    // bottom to 0.
                    long yMax = CameraController.exposureRangeMax > -1 ? CameraController.exposureRangeMax : CameraController.maxExposureNs;
                    long yMin = CameraController.exposureRangeMin > -1 ? CameraController.exposureRangeMin : 0;
                    // The angle change in degrees, divided by sensitivity, gives the share of the
                    // range to move. With a range of 1,000,000, a sensitivity of 180 and an 18°
                    // turn, 100,000 is added to startValue.
                    CameraController.exposureNs = this.startValue + (long) ((yMax - yMin) * (((float) Math.toDegrees(angle - this.startAngle)) / this.camera.sensitivity));
                    // On a clamp, the base value and the start angle move to the bound and the
                    // current angle. Turning back then leaves the limit at once instead of first
                    // undoing the overshoot.
                    if (CameraController.exposureNs > yMax) {
                        CameraController.exposureNs = yMax;
                        this.startValue = yMax;
                        this.startAngle = angle;
                    } else if (CameraController.exposureNs < yMin) {
                        CameraController.exposureNs = yMin;
                        this.startValue = yMin;
                        this.startAngle = angle;
                    }
                    if (this.camera.overlay != null) {
                        StringBuilder stringBuilder;
                        if (this.camera.customExposure || this.camera.customIso) {
                            float value = Math.round(CameraController.computeLabelValue(camera.minValue, camera.maxValue, CameraController.apertureF, CameraController.maxExposureNs, CameraController.isoForIndex(CameraController.isoIndex), CameraController.exposureNs, CameraController.lensInfo, camera.offsetValue) * 100.0f) / 100.0f;
                            stringBuilder = new StringBuilder("x");
                            this.camera.overlay.setTitleText(stringBuilder.append(value).toString());
                        } else {
                            // The size label takes the crop width and derives the height from the
                            // preview's aspect ratio: a crop width of 960 on a 1920x1080 preview
                            // gives 540, shown as 960x540.
                            this.cropRect = CameraController.computeCropRect(this.camera.minValue, CameraController.apertureF, CameraController.maxExposureNs, CameraController.isoForIndex(CameraController.isoIndex), CameraController.exposureNs, CameraController.lensInfo, this.camera.offsetValue);
                            Size previewSize = CameraController.getPreviewSize(CameraController.lensInfo, false);
                            float scaledWidth = this.cropRect.width();
                            int scaledHeight = Math.round((scaledWidth / previewSize.getWidth()) * previewSize.getHeight());
                            int scaledWidth2 = this.cropRect.width();
                            // portrait preview: report the size as height x width
                            if (this.camera.previewView.getWidth() < this.camera.previewView.getHeight()) {
                                int swap = scaledWidth2;
                                scaledWidth2 = scaledHeight;
                                scaledHeight = swap;
                            }
                            stringBuilder = new StringBuilder("");
                            this.camera.overlay.setTitleText(stringBuilder.append(scaledWidth2).append("x").append(scaledHeight).toString());
                        }
                    }
                    // The new exposureNs is pushed to the camera, then hasPendingUpdate is raised.
                    CameraController.applyExposure(this.camera);
                    this.camera.hasPendingUpdate = true;
                } else {
                    // Any other action, including cancel, is consumed without any change.
                    return true;
                }
            }
            this.camera.refreshUi();
            return true;
        } else if (CameraController.focusMode.equals("manual")) {
            // Manual focus follows the same flow but drives manualExposureNs, uses the manual
            // range bounds and formats values as distances.
            if (motionEvent.getAction() == 0) {
                this.camera.setControlsEnabled(false, false, false, false);
                this.camera.clearPending();
                if (motionEvent.getX() + motionEvent.getY() < this.edgeMargin || motionEvent.getX() + view.getHeight() - motionEvent.getY() < this.edgeMargin) {
                    this.gestureValid = false;
                    return false;
                }
                this.gestureValid = true;
                this.centerX = view.getWidth() / 2.0f;
                this.centerY = view.getHeight() / 2.0f;
                this.touchX = motionEvent.getX();
                this.touchY = motionEvent.getY();
                this.startValue = CameraController.manualExposureNs;
                double touchXDiff = this.touchX - this.centerX;
                double touchYDiff = this.touchY - this.centerY;
                this.startAngle = (float) Math.acos(touchYDiff / Math.sqrt(touchXDiff * touchXDiff + touchYDiff * touchYDiff));
                camera.beginGesture();
                if (this.camera.overlay != null) {
                    // With showRawValues set, focusValue is shown as it is. Otherwise the distance
                    // is its reciprocal, and a distance of 0 or less is shown as ∞.
                    if (CameraController.showRawValues) {
                        this.camera.overlay.setTitleText(new StringBuilder().append(this.camera.focusValue).toString());
                    } else {
                        // distance and distanceLabel are written onto the camera, so they keep the
                        // last shown value after the gesture ends.
                        camera.distance = 0.0f;
                        if (camera.focusValue > 0.0f) {
                            camera.distance = 1.0f / camera.focusValue;
                        }
                        if (camera.distance <= 0.0f) {
                            camera.distanceLabel = "∞";
                        } else {
                            StringBuilder stringBuilder;
                            // A distance under 1 is shown multiplied by 100 as cm to two decimals.
                            // focusValue 4 gives 0.25 and ~25.0cm, and focusValue 0.4 gives 2.5
                            // and ~2.5m.
                            if (camera.distance < 1.0f) {
                                stringBuilder = new StringBuilder("~");
                                float f = camera.distance;
                                camera.distanceLabel = stringBuilder.append(String.valueOf(Math.round(10000.0f * f) / 100.0f) + "cm").toString();
                            } else {
                                stringBuilder = new StringBuilder("~");
                                float f2 = camera.distance;
                                camera.distanceLabel = stringBuilder.append(String.valueOf(Math.round(100.0f * f2) / 100.0f) + "m").toString();
                            }
                        }
                        this.camera.overlay.setTitleText(camera.distanceLabel);
                    }
                    this.camera.overlay.ringSelected = true;
                    this.camera.overlay.dirty = true;
                    this.camera.overlay.setHighSpeed(true);
                }
                // After the label is set, notifyChanged and onGestureStart run. ACTION_UP in this
                // mode ends with onGestureEnd.
                this.camera.notifyChanged();
                this.camera.onGestureStart();
            } else {
                if (motionEvent.getAction() == 1) {
                    if (this.camera.overlay != null) {
                        this.camera.overlay.ringSelected = false;
                        this.camera.overlay.dirty = true;
                        this.camera.overlay.setHighSpeed(false);
                    }
                    if (!camera.exposureLocked) {
                        this.camera.exposureController.hold();
                    }
                    this.camera.onGestureEnd();
                } else if (motionEvent.getAction() == 2) {
                    if (!this.gestureValid) {
                        return false;
                    }
                    float originalTouchY = motionEvent.getY();
                    float originalTouchX = motionEvent.getX();
                    double originalTouchYDiff = originalTouchY - this.centerY;
                    double originalTouchXDiff = originalTouchX - this.centerX;
                    float angle = (float) Math.acos(originalTouchYDiff / Math.sqrt(originalTouchYDiff * originalTouchYDiff + originalTouchXDiff * originalTouchXDiff));
                    // Same -1 fallback as in controlMode 1, using the manual range bounds.
                    long yMax = CameraController.manualRangeMax > -1 ? CameraController.manualRangeMax : CameraController.maxExposureNs;
                    long yMin = CameraController.manualRangeMin > -1 ? CameraController.manualRangeMin : 0;
                    CameraController.manualExposureNs = this.startValue + (long) ((yMax - yMin) * (((float) Math.toDegrees(angle - this.startAngle)) / this.camera.sensitivity));
                    // Here the two clamps are separate tests. Each one rebases startValue and
                    // startAngle as in controlMode 1.
                    if (CameraController.manualExposureNs > yMax) {
                        CameraController.manualExposureNs = yMax;
                        this.startValue = yMax;
                        this.startAngle = angle;
                    }
                    if (CameraController.manualExposureNs < yMin) {
                        CameraController.manualExposureNs = yMin;
                        this.startValue = yMin;
                        this.startAngle = angle;
                    }
                    if (this.camera.overlay != null) {
                        // The base value comes from altRangeValue when useAltRange is set,
                        // otherwise from the camera's baseValue. The result goes through the same
                        // distance formatting as on ACTION_DOWN.
                        float modeBaseValue = this.camera.baseValue;
                        if (CameraController.useAltRange) {
                            modeBaseValue = CameraController.altRangeValue;
                        }
                        float value = CameraController.computeManualValue(CameraController.manualExposureNs, modeBaseValue, camera.scaleFactor, CameraController.maxExposureNs, CameraController.isoForIndex(CameraController.isoIndexManual));
                        if (CameraController.showRawValues) {
                            this.camera.overlay.setTitleText(new StringBuilder().append(value).toString());
                        } else {
                            camera.distance = 0.0f;
                            if (value > 0.0f) {
                                camera.distance = 1.0f / value;
                            }
                            if (camera.distance <= 0.0f) {
                                camera.distanceLabel = "∞";
                            } else {
                                StringBuilder stringBuilder2;
                                if (camera.distance < 1.0f) {
                                    stringBuilder2 = new StringBuilder("~");
                                    float f3 = camera.distance;
                                    camera.distanceLabel = stringBuilder2.append(String.valueOf(Math.round(10000.0f * f3) / 100.0f) + "cm").toString();
                                } else {
                                    stringBuilder2 = new StringBuilder("~");
                                    float f4 = camera.distance;
                                    camera.distanceLabel = stringBuilder2.append(String.valueOf(Math.round(100.0f * f4) / 100.0f) + "m").toString();
                                }
                            }
                            this.camera.overlay.setTitleText(camera.distanceLabel);
                        }
                    }
                    // Pushes the manual value, raises hasPendingUpdate and notifies listeners.
                    // This branch never calls refreshUi.
                    CameraController.applyManual(this.camera);
                    this.camera.hasPendingUpdate = true;
                    this.camera.notifyChanged();
                }
            }
            // DOWN, UP, valid moves and any other action all end here and are consumed.
            return true;
        }
        // When controlMode is not 1 and focus is not manual, the touch is left unconsumed.
        return false;
    }
}
