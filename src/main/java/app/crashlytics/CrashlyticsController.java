package app.crashlytics;

import app.math.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

/**
 * State of crash reporting, which is a service: a plain stand-in that keeps its log on the device
 * and sends nothing anywhere.
 */
public final class CrashlyticsController {
    public static final SessionFileFilter sessionFileFilter = new SessionFileFilter();

    public final DataCollectionArbiter arbiter = new DataCollectionArbiter();
    public final ExecutorHolder executorHolder = new ExecutorHolder();
    public final PathsHolder pathsHolder = new PathsHolder();
    public final StorageHolder storage = new StorageHolder();
    public final ReportingCoordinator reportingCoordinator = new ReportingCoordinator();
    public final TaskCompletionSource unsentReportsHandled = new TaskCompletionSource();
    public final List<String> log = new ArrayList<>();
    public CrashlyticsInitializer initializer;
    /**
     * The serial worker crash work runs on.
     */
    public CrashlyticsWorker worker;
    public Boolean enabled;

    /**
     * No analytics events are sent.
     */
    public static void logAppExceptionEvents(CrashlyticsController controller) {
    }

    public static void setEnabled(CrashlyticsController controller, String sessionId, Boolean enabled) {
        controller.enabled = enabled;
    }

    public final void writeToLog(long timestamp, String message) {
        synchronized (log) {
            log.add(timestamp + " " + message);
        }
    }
}
