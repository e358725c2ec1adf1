/*
 * Gives one LogChannel per Android log level. errorChannel and deepLinkLogger are aliases of error
 * and warning, so deep-link messages log at warning level.
 */
package app.measurement;

import android.util.Log;

import core.LogChannel;

/**
 * The measurement log, by level.
 */
public final class Logger {
    public final LogChannel verbose = new LogChannel(Log.VERBOSE);
    public final LogChannel info = new LogChannel(Log.INFO);
    public final LogChannel warning = new LogChannel(Log.WARN);
    public final LogChannel error = new LogChannel(Log.ERROR);
    public final LogChannel errorChannel = error;
    public final LogChannel deepLinkLogger = warning;
}
