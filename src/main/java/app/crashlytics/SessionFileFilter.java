package app.crashlytics;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the files of crash sessions.
 */
public final class SessionFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String name) {
        return name.startsWith(".ae");
    }
}
