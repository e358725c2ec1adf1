/*
 * Implements ImageFilter over the scaling routines of CameraController, passing the task's
 * controller as their first argument. Both overloads change the array they are given and return
 * that same array.
 */
package app.camera2;

/**
 * Scales a sample buffer in place through CameraController, forward when mode is 0 and reverse
 * otherwise. It uses the task's controller.
 */
public final class SampleScaler implements ImageFilter {
    public final int mode;
    public final PostTask task;

    public SampleScaler(PostTask cameraTask2, int mode) {
        this.mode = mode;
        this.task = cameraTask2;
    }

    @Override
    public final byte[] filterBytes(byte[] samples, float level) {
        // Any mode other than 0, negative values included, picks the reverse routine.
        switch (this.mode) {
            case 0:
                // The controller is read from the task at each call, so the filter uses whatever
                // controller the task holds at that moment.
                CameraController.scaleBytes(this.task.controller, samples, level);
                break;
            default:
                CameraController.scaleBytesReverse(this.task.controller, samples, level);
                break;
        }
        return samples;
    }

    @Override
    public final float[] filterFloats(float[] samples, float level) {
        switch (this.mode) {
            case 0:
                CameraController.scaleFloats(this.task.controller, samples, level);
                break;
            default:
                CameraController.scaleFloatsReverse(this.task.controller, samples, level);
                break;
        }
        return samples;
    }
}
