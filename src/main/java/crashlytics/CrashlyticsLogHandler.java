package crashlytics;

import android.util.Log;

import logging.LogRecord;

/** {@link CrashlyticsLogger} that only queries whether debug logging is enabled and writes nothing. */
public final class CrashlyticsLogHandler implements CrashlyticsLogger {

    @Override
    public final void log(LogRecord logRecord) {
        // Level 3 is Log.DEBUG; the result is discarded, so nothing is written.
        Log.isLoggable("FirebaseCrashlytics", 3);
    }
}
