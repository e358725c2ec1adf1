package app.camera2;

/**
 * Kind 0 schedules the focus pull (firstCounterTask) on its timer; any other kind the zoom pull
 * (secondCounterTask). Both use delay 0 and period periodMs.
 */
public final class ScheduledTask implements Runnable {
    public final int kind;
    public final CameraController preview;
    public final long periodMs;

    public ScheduledTask(CameraController cameraController, long periodMs, int kind) {
        this.kind = kind;
        this.preview = cameraController;
        this.periodMs = periodMs;
    }

    @Override public final void run() {
        int kind = this.kind;
        CameraController preview = this.preview;
        switch (kind) {
            case 0:
                preview.firstCounterTimer.schedule(preview.firstCounterTask, 0L, this.periodMs);
                return;
            default:
                preview.secondCounterTimer.schedule(preview.secondCounterTask, 0L, this.periodMs);
                return;
        }
    }
}
