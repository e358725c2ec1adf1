/*
 * Reacts to four horizontal wheels, chosen by view id, that set the microphone level, LUT
 * brightness, LUT shadows and monitoring volume. While a wheel turns, onValueChanged writes the
 * value into CameraController's static fields and updates the matching label, and for monitoring
 * it also drives system volume and playback. When scrolling ends, onScrollingFinished saves the
 * last value through appStateHelper, so storage is written once per gesture rather than on every
 * step. Wheels with other ids are ignored.
 */
package app.camera2;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.widget.TextView;

import app.measurement.CallbackWrapper;

import lv.brivirio.mcpro24fps.WheelViewHorizontal;

import lw.brivirio.mcpro24fps.R;

public final class WheelChangeListener extends HorizontalWheelListener {
    public final CameraController camera;

    public WheelChangeListener(CameraController camera) {
        this.camera = camera;
    }

    @Override
    public final void onValueChanged(WheelViewHorizontal wheel, int value, boolean fromUser) {
        CameraController c = this.camera;
        switch (wheel.getId()) {
            case R.id.audio_level:
                CameraController.microValue = value;
                c.updateAudioText();
                TextView audioTxt = c.audioLevelText;
                StringBuilder sb = new StringBuilder();
                sb.append("");
                // The label shows (value - 1000) / 10, so 1250 reads "25.0" and 900 reads "-10.0".
                float f = (float) (value - 1000);
                sb.append(f / 10.0f);
                audioTxt.setText(sb.toString());
                return;
            case R.id.lut_saving_brightness_level:
                CameraController.lutBrightness = value;
                // The label shows (value / 1000 + 0.5) * 100 rounded to one decimal, so 0 reads
                // "50.0", 250 reads "75.0" and -500 reads "0.0".
                c.brightnessText.setText(String.valueOf(Math.round((value / 1000.0f + 0.5f) * 1000.0f) / 10.0f));
                c.applyLutSettings();
                return;
            case R.id.lut_saving_shadows_level:
                CameraController.lutShadows = value;
                c.shadowsText.setText(String.valueOf(Math.round((value / 1000.0f + 0.5f) * 1000.0f) / 10.0f));
                c.applyLutSettings();
                return;
            case R.id.monitoring_level:
                CameraController.monitorValue = value;
                // The wheel runs over the media stream's volume indexes (CameraController.bindControls).
                c.monitorVolume = value;
                c.updateMonitorText();
                // Volume and playback are touched only for user moves; programmatic changes update
                // just the stored value and the label.
                if (fromUser) {
                    AudioManager audioManager = c.audioManager;
                    if (audioManager != null) {
                        // Stream 3 is the music stream, and flag 0 changes it without showing the
                        // system volume UI.
                        audioManager.setStreamVolume(3, c.monitorVolume, 0);
                    }
                    // At or below monitorThreshold an initialized track (state 1) that is not
                    // stopped (play state 1) is paused. Above it, a missing track triggers
                    // resetAudio and an initialized track that is not playing (play state 3) is
                    // started.
                    if (!(c.monitorVolume.intValue() > c.monitorThreshold)) {
                        AudioTrack audioTrack = c.monitorTrack;
                        if (audioTrack != null && audioTrack.getState() == 1 && c.monitorTrack.getPlayState() != 1) {
                            c.pauseMonitor();
                        }
                    } else if (c.monitorTrack == null) {
                        c.resetAudio();
                    } else if (c.monitorTrack.getState() == 1 && c.monitorTrack.getPlayState() != 3) {
                        c.playMonitor();
                    }
                }
                TextView monitorTxt = c.monitorText;
                StringBuilder monitorSb = new StringBuilder();
                monitorSb.append("");
                monitorSb.append(c.monitorVolume);
                monitorTxt.setText(monitorSb.toString());
                return;
            default:
                return;
        }
    }

    @Override
    public final void onScrollingFinished(WheelViewHorizontal wheel) {
        CameraController c = this.camera;
        switch (wheel.getId()) {
            case R.id.audio_level: {
                Boolean microFlag = CameraController.microFlag;
                // Audio is stopped before the microphone level is saved, once the gesture has
                // ended.
                c.stopAudio();
                CallbackWrapper appState = c.appStateHelper;
                appState.saveInt("micro_value", CameraController.microValue);
                return;
            }
            case R.id.lut_saving_brightness_level: {
                CallbackWrapper appState = c.appStateHelper;
                appState.saveInt("lut_preset_brightness_recover_level", CameraController.lutBrightness);
                return;
            }
            case R.id.lut_saving_shadows_level: {
                CallbackWrapper appState = c.appStateHelper;
                appState.saveInt("lut_preset_shadows_recover_level", CameraController.lutShadows);
                return;
            }
            case R.id.monitoring_level: {
                CallbackWrapper appState = c.appStateHelper;
                appState.saveInt("monitor_value", CameraController.monitorValue);
                return;
            }
            default:
                return;
        }
    }
}
