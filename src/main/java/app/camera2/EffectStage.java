/*
 * Adapts CameraController's filter routines to ImageFilter for the fragment of the owning
 * RecordingRunnable. kind 0 picks the primary float and byte routines; any other value picks the
 * secondary ones. Both methods return the same array they received, so callers see whatever the
 * routine changed in place.
 */
package app.camera2;

public final class EffectStage implements ImageFilter {
    public final int kind;
    public final RecordingRunnable owner;

    public EffectStage(RecordingRunnable owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final float[] filterFloats(float[] data, float intensity) {
        switch (kind) {
            case 0:
                CameraController.applyPrimaryFloats(owner.fragment, data, intensity);
                return data;
            default:
                CameraController.applySecondaryFloats(owner.fragment, data, intensity);
                return data;
        }
    }

    @Override
    public final byte[] filterBytes(byte[] data, float intensity) {
        switch (kind) {
            case 0:
                CameraController.applyPrimaryBytes(owner.fragment, data, intensity);
                return data;
            default:
                CameraController.applySecondaryBytes(owner.fragment, data, intensity);
                return data;
        }
    }
}
