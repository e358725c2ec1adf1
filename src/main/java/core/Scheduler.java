package core;

/**
 * The worker thread of the measurement service; the stand-in has one thread only, so every
 * thread counts as it.
 */
public final class Scheduler {
    public final void checkOnWorkerThread() {
    }
}
