/*
 * ImageFilter backed by the transform routines of CameraController rather than the scale routines
 * that SampleScaler uses. The task's controller goes in as the first argument, and the array is
 * changed in place and returned.
 */
package app.camera2;

/**
 * Transforms a sample buffer in place through CameraController, forward when mode is 0 and reverse
 * otherwise. It uses the task's controller.
 */
public final class SampleTransform implements ImageFilter {
    public final int mode;
    public final PostTask task;

    public SampleTransform(PostTask cameraTask2, int mode) {
        this.mode = mode;
        this.task = cameraTask2;
    }

    @Override
    public final byte[] filterBytes(byte[] samples, float level) {
        // Mode 0 selects the forward routine; every other value, such as 1 or -1, selects the
        // reverse one.
        switch (this.mode) {
            case 0:
                CameraController.transformBytes(this.task.controller, samples, level);
                break;
            default:
                CameraController.transformBytesReverse(this.task.controller, samples, level);
                break;
        }
        // No copy is made, so the caller's own array holds the result.
        return samples;
    }

    @Override
    public final float[] filterFloats(float[] samples, float level) {
        switch (this.mode) {
            case 0:
                CameraController.transformFloats(this.task.controller, samples, level);
                break;
            default:
                CameraController.transformFloatsReverse(this.task.controller, samples, level);
                break;
        }
        return samples;
    }
}
