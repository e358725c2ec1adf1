package core;

/**
 * An app id as it is shown in the log.
 */
public final class AppIdLabel {
    public final String appId;

    public AppIdLabel(String appId) {
        this.appId = appId;
    }

    @Override
    public final String toString() {
        return appId;
    }
}
