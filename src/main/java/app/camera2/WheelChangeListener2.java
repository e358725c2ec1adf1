/*
 * Reacts to wheel controls for mechanical focus and zoom and for several levels. While a wheel
 * turns, onValueChanged writes focus and zoom speed or gamma into CameraController's static fields
 * and refreshes the matching labels. onScrollingStarted keeps the gamma held before the scroll in
 * pendingValue. onScrollingFinished persists values through appStateHelper, or hands a
 * GammaApplyTask carrying this listener to the controller's handler or to the background executor.
 */
package app.camera2;

import android.os.Handler;

import d3.jWo.OverlayFocusStatusStrings;

import app.measurement.CallbackWrapper;

import lv.brivirio.mcpro24fps.WheelView;

import lw.brivirio.mcpro24fps.R;

public final class WheelChangeListener2 extends WheelViewListener {

    /**
     * Gamma value of the wheel as it was when the current scroll began; set only for the two gamma
     * wheels.
     */
    public int pendingValue;
    public final CameraController owner;

    public WheelChangeListener2(CameraController activity) {
        this.owner = activity;
    }

    @Override
    public final void onValueChanged(WheelView wheelView, int value, boolean flag2) {
        CameraController c = this.owner;
        switch (wheelView.getId()) {
            case R.id.mechafocus_speed:
                CameraController.focusSpeed = value;
                c.getClass();
                // Speed is shown in tenths of a second, e.g. wheel value 25 becomes "2.5" followed
                // by the seconds string.
                StringBuilder this0 = new StringBuilder().append((float) CameraController.focusSpeed / 10.0F);
                String s = CameraHelpers.appendResourceString(c.resources, R.string.m_seconds_small,
                        this0);
                c.focusSpeedLabel.setText(c.context.getString(R.string.m_focus_speed) + " " + s);
                c.focusSpeedValue.setText(s);
                break;
            case R.id.mechafocus_gamma:
                // Integer division drops the last digit, e.g. 37 stores gamma 3, which
                // toGammaValue then converts for display.
                value = value / 10;
                CameraController.focusGamma = value;
                c.getClass();
                float result = CameraController.toGammaValue(CameraController.focusGamma);
                c.focusGammaLabel.setText(c.context.getString(R.string.m_focus_gamma) + " " + result);
                c.focusGammaValue.setText(String.valueOf(result));
                break;
            case R.id.mechazoom_speed:
                CameraController.zoomSpeed = value;
                c.getClass();
                StringBuilder stringBuilder = new StringBuilder().append((float) CameraController.zoomSpeed / 10.0F);
                String s2 = CameraHelpers.appendResourceString(c.resources, R.string.m_seconds_small,
                        stringBuilder);
                c.zoomSpeedLabel.setText(c.context.getString(R.string.m_zoom_speed) + " " + s2);
                c.zoomSpeedValue.setText(s2);
                break;
            case R.id.mechazoom_gamma:
                value = value / 10;
                CameraController.zoomGamma = value;
                c.getClass();
                float result2 = CameraController.toGammaValue(CameraController.zoomGamma);
                c.zoomGammaLabel.setText(c.context.getString(R.string.m_zoom_gamma) + " " + result2);
                c.zoomGammaValue.setText(String.valueOf(result2));
                break;
            default:
        }
    }

    @Override
    public final void onScrollingStarted(WheelView wheelView) {
        switch (wheelView.getId()) {
            case R.id.mechazoom_gamma:
                this.pendingValue = CameraController.zoomGamma;
                return;
            case R.id.mechafocus_gamma:
                this.pendingValue = CameraController.focusGamma;
        }
    }

    @Override
    public final void onScrollingFinished(WheelView wheelView) {
        CameraController c = this.owner;
        int wID = wheelView.getId();
        Handler handler;
        switch (wID) {
            case R.id.audio_level:
                // A shut-down executor may reject the task, so the task is skipped in that case;
                // the microphone level is saved either way.
                if (!CameraController.backgroundExecutor.isShutdown()) {
                    CameraController.backgroundExecutor.execute(new GammaApplyTask(this, 2));
                }
                c.appStateHelper.getClass();
                c.appStateHelper.saveInt("micro_value", CameraController.microValue);
                return;
            case R.id.mechazoom_gamma:
                // Gamma tasks are posted to the controller's handler, code 1 for zoom and 0 for
                // focus; with no handler they are dropped, and posting errors are only logged.
                handler = c.handler;
                if (handler == null) return;
                try {
                    handler.post(new GammaApplyTask(this, 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case R.id.mechafocus_gamma:
                handler = c.handler;
                if (handler == null) return;
                try {
                    handler.post(new GammaApplyTask(this, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Monitoring and LUT levels are written only when the scroll ends, using controller
            // statics that this listener never changes.
            case R.id.monitoring_level:
                c.appStateHelper.getClass();
                c.appStateHelper.saveInt("monitor_value", CameraController.monitorValue);
                return;
            case R.id.mechafocus_speed:
                CallbackWrapper app = c.appStateHelper;
                // Speeds are saved per camera under a key made of a prefix plus cameraId, so each
                // camera keeps its own value.
                app.saveInt(CameraHelpers.newBuilderFor(app, OverlayFocusStatusStrings.MECHA_FOCUS_SPEED_KEY_PREFIX).append(CameraController.cameraId).toString(), CameraController.focusSpeed);
                return;
            case R.id.mechazoom_speed:
                CallbackWrapper app2 = c.appStateHelper;
                app2.saveInt(CameraHelpers.newBuilderFor(app2, "mechazoom_speed_a_").append(CameraController.cameraId).toString(), CameraController.zoomSpeed);
                break;
            case R.id.lut_saving_shadows_level:
                c.appStateHelper.getClass();
                c.appStateHelper.saveInt("lut_preset_shadows_recover_level", CameraController.lutShadows);
                break;
            case R.id.lut_saving_brightness_level:
                c.appStateHelper.getClass();
                // Falls through to the empty default, which has no effect.
                c.appStateHelper.saveInt("lut_preset_brightness_recover_level", CameraController.lutBrightness);
            default:
        }
    }
}
