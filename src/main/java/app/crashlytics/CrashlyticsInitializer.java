/*
 * Records that crash reporting was started. initialize runs the start step at once and returns an
 * already completed task with a null result.
 */
package app.crashlytics;

import app.math.ReviewTaskResult;
import app.tasks.CompletedTasks;
import app.work.WorkItem;

/**
 * Start-up of crash reporting (a plain stand-in: nothing is fetched or sent).
 */
public final class CrashlyticsInitializer {
    /**
     * Wall-clock time in milliseconds when this initializer was created.
     */
    public final long startTime = System.currentTimeMillis();
    public CrashlyticsController controller;
    public boolean started;

    public final void start(Object settings) {
        started = true;
    }

    public static ReviewTaskResult initialize(CrashlyticsInitializer initializer, WorkItem settings) {
        handleTask(initializer, settings);
        return CompletedTasks.completed(null);
    }

    public static void handleTask(CrashlyticsInitializer initializer, WorkItem settings) {
        initializer.start(settings);
    }
}
