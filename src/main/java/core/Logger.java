/*
 * Provides one LogChannel for each Android log level from verbose to error. appIdArg wraps an app
 * id so that it prints as the id itself.
 */
package core;

import android.util.Log;

/**
 * The measurement service's log, by level.
 */
public final class Logger {
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);
    public final LogChannel debug = new LogChannel(Log.DEBUG);
    public final LogChannel info = new LogChannel(Log.INFO);
    public final LogChannel warn = new LogChannel(Log.WARN);
    public final LogChannel error = new LogChannel(Log.ERROR);

    public static AppIdLabel appIdArg(String appId) {
        return new AppIdLabel(appId);
    }
}
