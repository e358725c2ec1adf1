package app.camera2;

import support.CodeHandler;

/**
 * The payload type depends on mode: modes 0 and 1 cast it to Heartbeat, and any other mode casts
 * it to CodeHandler. A mismatched payload throws ClassCastException.
 */
public final class DeferredTask implements Runnable {
    public final int mode;
    public final Object payload;
    public final int code;

    public DeferredTask(final int code, final int mode, final Object payload) {
        this.mode = mode;
        this.payload = payload;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            // Mode 0 first ends the mode change and stops and resets the mode controls, then
            // applies the mode with true. Mode 1 applies it with false and leaves the controls
            // alone. alternateMode decides which apply method runs.
            case 0: {
                ((Heartbeat)this.payload).preview.modeChanging = false;
                ((Heartbeat)this.payload).preview.modeControls.stop();
                ((Heartbeat)this.payload).preview.modeControls.reset();
                if (CameraController.alternateMode) {
                    CameraController.applyAlternateMode(((Heartbeat)this.payload).preview, true, this.code);
                    break;
                }
                CameraController.applyDefaultMode(((Heartbeat)this.payload).preview, true, this.code);
                break;
            }
            case 1: {
                if (CameraController.alternateMode) {
                    CameraController.applyAlternateMode(((Heartbeat)this.payload).preview, false, this.code);
                    break;
                }
                CameraController.applyDefaultMode(((Heartbeat)this.payload).preview, false, this.code);
                break;
            }
            default: {
                ((CodeHandler)this.payload).handle(this.code);
                break;
            }
        }
    }
}
