/*
 * Turns PowerManager thermal status changes into alerts on the CameraController and uses
 * thermalState as a latch. A status above 3 (THERMAL_STATUS_SEVERE) alerts once and stops any
 * recording until the status falls back to 3 or lower. Status 3 alerts on every callback without
 * stopping anything.
 */
package app.camera2;

import android.os.PowerManager;

import lw.brivirio.mcpro24fps.R;

public final class ThermalListener implements PowerManager.OnThermalStatusChangedListener {
    public final CameraController recorder;

    public ThermalListener(CameraController recorder) {
        this.recorder = recorder;
    }

    @Override // android.os.PowerManager.OnThermalStatusChangedListener
    public final void onThermalStatusChanged(int status) {
        // Trace for 4, then 5: the first call alerts and sets thermalState to 1, and the second is
        // silent. Trace for 4, 3, 4: each call alerts, because status 3 resets the latch.
        if (status > 3) {
            CameraController controller = this.recorder;
            if (controller.thermalState == 0) {
                if (controller.isRecording) {
                    this.recorder.showAlert(R.string.m_ni_overheat_stop_recording_alert, 1);
                    // The alert is shown before stopRecording, while isRecording is still true.
                    this.recorder.stopRecording();
                } else {
                    this.recorder.showAlert(R.string.m_ni_overheat_alert, 1);
                }
                this.recorder.thermalState = 1;
            }
        } else {
            if (status > 2) {
                CameraController controller = this.recorder;
                if (controller.isRecording) {
                    controller.showAlert(R.string.m_ni_high_heat_stop_recording_alert, 1);
                } else {
                    controller.showAlert(R.string.m_ni_high_heat_alert, 1);
                }
            }
            // Any status of 3 or lower re-arms the latch, including 0 to 2, which show no alert.
            this.recorder.thermalState = 0;
        }
        // the value read here is not used
        ViewState viewState = this.recorder.viewState;
    }
}
