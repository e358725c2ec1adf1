package app.crashlytics;

import java.util.concurrent.Executor;

/**
 * Stand-in for the crash-report library's report sender (not served here), a plain stand-in: reports are kept on the device, nothing is sent.
 */
public final class ReportingCoordinator {
    public final void sendReports(String sessionId, Executor executor) {
    }
}
