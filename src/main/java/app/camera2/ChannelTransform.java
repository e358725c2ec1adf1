/*
 * Implements ImageFilter by handing each buffer and its level to a CameraController scaling
 * routine chosen by mode. The array passed in is the one returned, so callers see the change in
 * their own array.
 */
package app.camera2;

/**
 * Like SampleScaler, but reads the fragment of a RecordingRunnable. It scales the buffer in
 * place, forward for mode 0 and reverse otherwise.
 */
public final class ChannelTransform implements ImageFilter {
    public final int mode;
    public final RecordingRunnable recording;

    public ChannelTransform(RecordingRunnable recordingRunnable, int mode) {
        this.mode = mode;
        this.recording = recordingRunnable;
    }

    @Override
    public final byte[] filterBytes(byte[] samples, float level) {
        // The fragment is read from the recording on every call, not kept at construction, so
        // whatever it holds when the filter runs is what gets used.
        switch (this.mode) {
            case 0:
                CameraController.scaleBytes(this.recording.fragment, samples, level);
                break;
            default:
                CameraController.scaleBytesReverse(this.recording.fragment, samples, level);
                break;
        }
        return samples;
    }

    @Override
    public final float[] filterFloats(float[] samples, float level) {
        switch (this.mode) {
            case 0:
                CameraController.scaleFloats(this.recording.fragment, samples, level);
                break;
            default:
                CameraController.scaleFloatsReverse(this.recording.fragment, samples, level);
                break;
        }
        return samples;
    }
}
