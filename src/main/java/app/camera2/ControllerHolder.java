package app.camera2;

/**
 * Carries the camera screen to a DeferredAction posted for later.
 */
public final class ControllerHolder {
    public final CameraController controller;

    public ControllerHolder(CameraController controller) {
        this.controller = controller;
    }
}
