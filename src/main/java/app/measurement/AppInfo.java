package app.measurement;

/**
 * The app as measurement knows it: its id and its consent string.
 */
public final class AppInfo {
    public final String appId;
    public final String consentSource;

    public AppInfo(String appId, String consentSource) {
        this.appId = appId;
        this.consentSource = consentSource;
    }
}
