package app.crashlytics;

/**
 * The directory crash files are kept in.
 */
public final class PathsHolder {
    public Object directory;
}
