package app.crashlytics;

import app.math.ReviewTaskResult;

import java.util.concurrent.Callable;

/**
 * Runs crash-reporting work one piece after another: submitTask for work that gives a task,
 * submitCall for work that gives a value.
 */
public interface CrashlyticsWorker {
    ReviewTaskResult submitTask(Callable callable);

    ReviewTaskResult submitCall(Callable callable);
}
