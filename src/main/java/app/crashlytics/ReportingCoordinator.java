package app.crashlytics;

import java.util.concurrent.Executor;

/**
 * Plain stand-in for the crash-report sender: reports are kept on the device, nothing is sent.
 */
public final class ReportingCoordinator {
    public final void sendReports(String sessionId, Executor executor) {
    }
}
