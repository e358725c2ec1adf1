/*
 * Turns white-balance wheel moves into the shared static values wbBlue, wbGreen, wbOffset and
 * wbSaturation on CameraController, each kept within 0..2000. The blue and green wheels are
 * coupled around the point (centerX, centerY). The blue wheel keeps wbGreen − centerY equal to
 * wbBlue − centerX, the green wheel keeps it equal to centerX − wbBlue, and each then moves the
 * other wheel to the projected position. A change with z true posts a CameraStateRunnable on the
 * owner's handler. Starting and finishing a scroll queue further runnables on the shared
 * background executor, and finishing also saves the settings.
 */
package app.camera2;

import android.os.Handler;

import lv.brivirio.mcpro24fps.WheelView;

import lw.brivirio.mcpro24fps.R;

public final class ColorWheelListener extends WheelViewListener {

    public final CameraController owner;
    /**
     * The centre defaults to (1000, 1000), the middle of the 0..2000 range, which makes wbBlue and
     * wbGreen move together one to one.
     */
    public int centerX;
    public int centerY;
    /**
     * These bases are subtracted from the curved wheel positions. At 0 they leave the positions
     * unshifted.
     */
    public int greenBase;
    public int blueBase;

    public ColorWheelListener(CameraController cameraActivity) {
        owner = cameraActivity;
        centerX = 1000;
        centerY = 1000;
        greenBase = 0;
        blueBase = 0;
    }

    /**
     * The position of a wheel for a projected offset from the centre (the blue and green offsets,
     * each times 1/√2, summed for the blue wheel and subtracted for the green one).
     */
    static int wheelPosition(float offset) {
        // The offset is divided by 1.414 and rounded, moved into 0..2000 by adding 1000,
        // normalised to 0..1, curved and scaled back to 0..2000. An offset of 0 goes into the
        // curve as 0.5.
        return Math.round(ViewUtils.curve((Math.round(offset / 1.414f) + 1000) / 2000.0f, 0.5f, 1.25f) * 2000.0f);
    }

    @Override
    public final void onValueChanged(WheelView wheelView, int i, boolean z) {
        switch (wheelView.getId()) {
            case R.id.wb_blue:
                if (z) {
                    // The wheel position i (0..2000) is reshaped by curve, then shifted by
                    // blueBase. Example: centres 1000, blueBase 1000 and a curved 1200 give wbBlue
                    // 1200 and wbGreen 1200.
                    float f = (Math.round(ViewUtils.curve(i / 2000.0f, 0.5f, 0.8f) * 2000.0f) - blueBase) / 2000.0f;
                    CameraController.wbBlue = Math.round(f * 2000.0f) + centerX;
                    int green = CameraController.wbBlue.intValue() - centerX + centerY;
                    // Clamps so that wbGreen will stay within 0..2000. If the computed green is
                    // negative, wbBlue becomes centerX − centerY, which makes wbGreen exactly 0.
                    // If green is above 2000, wbBlue is set so that wbGreen is exactly 2000.
                    if (green < 0) {
                        CameraController.wbBlue = centerX - centerY;
                    } else if (green > 2000) {
                        CameraController.wbBlue = 2000 - centerY + centerX;
                    }
                    // wbBlue itself is clamped after green, so a clamp here can undo the green
                    // limit. The green value is therefore recomputed from the final blue on the
                    // next line.
                    if (CameraController.wbBlue.intValue() > 2000) {
                        CameraController.wbBlue = Integer.valueOf(2000);
                    } else if (CameraController.wbBlue.intValue() < 0) {
                        CameraController.wbBlue = Integer.valueOf(0);
                    }
                    CameraController.wbGreen = CameraController.wbBlue.intValue() - centerX + centerY;
                    // Project the blue/green pair onto the other wheel's axis
                    int greenOffset = CameraController.wbGreen.intValue() - 1000;
                    owner.greenWheel.setProgress(wheelPosition((CameraController.wbBlue.intValue() - 1000) * 0.70710677f
                            - greenOffset * 0.70710677f));
                }
                break;
            case R.id.wb_green:
                if (z) {
                    // The green wheel is read reversed (2000 − i), so i = 0 enters the curve as
                    // 1.0.
                    int shift = Math.round(ViewUtils.curve((2000 - i) / 2000.0f, 0.5f, 0.8f) * 2000.0f) - greenBase;
                    CameraController.wbGreen = centerY + shift;
                    int blue = centerX - (CameraController.wbGreen.intValue() - centerY);
                    // If wbBlue would leave 0..2000, wbGreen is moved by the overshoot so that
                    // wbBlue lands on the limit. With centres at 1000 and a shift of −1200,
                    // wbGreen is −200 and blue is 2200. wbGreen then becomes 0 and wbBlue becomes
                    // 2000.
                    if (blue < 0) {
                        CameraController.wbGreen = centerY + shift + blue;
                    } else if (blue > 2000) {
                        CameraController.wbGreen = blue - 2000 + (centerY + shift);
                    }
                    if (CameraController.wbGreen.intValue() > 2000) {
                        CameraController.wbGreen = Integer.valueOf(2000);
                    } else if (CameraController.wbGreen.intValue() < 0) {
                        CameraController.wbGreen = Integer.valueOf(0);
                    }
                    CameraController.wbBlue = centerX - (CameraController.wbGreen.intValue() - centerY);
                    // Both offsets are added here, while the blue case subtracts them, because the
                    // two wheels run along opposite diagonals.
                    owner.blueWheel.setProgress(wheelPosition((CameraController.wbGreen.intValue() - 1000) * 0.70710677f
                            + (CameraController.wbBlue.intValue() - 1000) * 0.70710677f));
                }
                break;
            case R.id.wb_offset:
                // Offset and saturation are written and their labels updated even when z is false.
                // Only the runnable posted below depends on z.
                CameraController.wbOffset = Integer.valueOf(i);
                owner.offsetWheel.setText(String.valueOf(CameraController.wbOffset));
                break;
            case R.id.wb_saturation:
                CameraController.wbSaturation = Integer.valueOf(i);
                owner.saturationWheel.setText(String.valueOf(CameraController.wbSaturation));
                break;
        }
        if (z) {
            Handler handler;
            // Blue and green changes post code 1, and offset and saturation changes post code 0.
            // With no handler nothing is posted, and an exception thrown while posting is printed
            // and dropped.
            if (!(wheelView.getId() == R.id.wb_offset || wheelView.getId() == R.id.wb_saturation)) {
                handler = owner.handler;
                if (handler == null) {
                    return;
                }
                try {
                    handler.post(new CameraStateRunnable(this, 1));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }
            handler = owner.handler;
            if (handler == null) {
                return;
            }
            try {
                handler.post(new CameraStateRunnable(this, 0));
                return;
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }
        }
    }

    @Override
    public final void onScrollingStarted(WheelView wheelView) {
        int id = wheelView.getId();
        // Only the blue and green wheels queue code 2. A shut-down executor is skipped, since
        // execute would reject the task.
        if ((id == R.id.wb_blue || id == R.id.wb_green) && !CameraController.backgroundExecutor.isShutdown()) {
            CameraController.backgroundExecutor.execute(new CameraStateRunnable(this, 2));
        }
    }

    @Override
    public final void onScrollingFinished(WheelView wheelView) {
        switch (wheelView.getId()) {
            case R.id.wb_blue:
                owner.appStateHelper.saveWbBlueGreen();
                break;
            case R.id.wb_green:
                owner.appStateHelper.saveWbBlueGreen();
                break;
            case R.id.wb_offset:
                owner.appStateHelper.saveWhiteBalance();
                break;
            case R.id.wb_saturation:
                owner.appStateHelper.saveWhiteBalance();
                break;
        }
        // Code 3 is queued for every wheel, not only blue and green.
        if (!CameraController.backgroundExecutor.isShutdown()) {
            CameraController.backgroundExecutor.execute(new CameraStateRunnable(this, 3));
        }
        // apply runs last, after the save call for the wheel that finished.
        owner.appStateHelper.apply();
    }
}
