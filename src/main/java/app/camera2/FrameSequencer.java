package app.camera2;

/**
 * Restarts FrameCounter's drawing after a render failure: the GL programs are built again and the
 * failure flag, which FrameCounter itself never clears, is cleared.
 */
public final class FrameSequencer {
    public final FrameCounter counter;

    public FrameSequencer(FrameCounter counter) {
        this.counter = counter;
    }

    public void reset() {
        if (counter.glPrograms != null) {
            counter.glPrograms.relink();
        }
        counter.renderFailed = false;
    }
}
