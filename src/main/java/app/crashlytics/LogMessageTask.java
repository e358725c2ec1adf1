/*
 * Defers one timestamped log write until call runs. writeToLog synchronizes on the log list, so
 * writes from several threads do not interleave in it.
 */
package app.crashlytics;

import java.util.concurrent.Callable;

/**
 * Writes one message to the crash log.
 */
public final class LogMessageTask implements Callable {
    public final CrashlyticsController controller;
    public final long timestamp;
    public final String message;

    public LogMessageTask(CrashlyticsController controller, long timestamp, String message) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public final Object call() {
        controller.writeToLog(timestamp, message);
        return null;
    }
}
