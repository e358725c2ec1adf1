package logging;

import app.crashlytics.CrashlyticsInitializer;

/**
 * Where breadcrumbs are written: the crash-reporting core.
 */
public final class LogRecord {
    public final CrashlyticsInitializer core;

    public LogRecord(CrashlyticsInitializer core) {
        this.core = core;
    }
}
