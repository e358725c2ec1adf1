package app.crashlytics;

/**
 * Gives access to the file store of crash reports.
 */
public final class StorageHolder {
    public Object provider;
}
