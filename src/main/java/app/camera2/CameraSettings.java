package app.camera2;

/** Settings read by the info overlay. */
public final class CameraSettings {
    /** 1 selects OverlayView.evScaleA for the exposure readout; any other value evScaleB. */
    public static Integer evScaleMode = 0;

    private CameraSettings() {
    }
}
