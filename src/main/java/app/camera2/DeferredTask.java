/*
 * Runnable that defers one action chosen by mode. Modes 0 and 1 apply a mode to the payload's
 * preview through CameraController; other modes pass code to the payload's handle method.
 */
package app.camera2;

import support.CodeHandler;

/**
 * The payload type depends on mode: modes 0 and 1 cast it to EncoderCallback, and any other mode casts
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
            // Mode 0 first clears modeChanging and stops and resets modeControls, then applies
            // with true; mode 1 skips that cleanup and applies with false.
            case 0: {
                ((EncoderCallback)this.payload).preview.modeChanging = false;
                ((EncoderCallback)this.payload).preview.modeControls.stop();
                ((EncoderCallback)this.payload).preview.modeControls.reset();
                // useFrameSenders picks applyAlternateMode over applyDefaultMode; both receive the
                // same preview, flag and code.
                if (CameraController.useFrameSenders) {
                    CameraController.applyAlternateMode(((EncoderCallback)this.payload).preview, true, this.code);
                    break;
                }
                CameraController.applyDefaultMode(((EncoderCallback)this.payload).preview, true, this.code);
                break;
            }
            case 1: {
                if (CameraController.useFrameSenders) {
                    CameraController.applyAlternateMode(((EncoderCallback)this.payload).preview, false, this.code);
                    break;
                }
                CameraController.applyDefaultMode(((EncoderCallback)this.payload).preview, false, this.code);
                break;
            }
            default: {
                ((CodeHandler)this.payload).handle(this.code);
                break;
            }
        }
    }
}
