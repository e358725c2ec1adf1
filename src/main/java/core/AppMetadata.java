package core;

/**
 * The app an event or property belongs to.
 */
public final class AppMetadata {
    public final String appId;
    public final String packageName;

    public AppMetadata(String appId, String packageName) {
        this.appId = appId;
        this.packageName = packageName;
    }
}
