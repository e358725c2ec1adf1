/*
 * Records a crash report's operating system: a platform number, version strings, and a jailbroken
 * flag, all final.
 */
package app.report;

/**
 * A crash report's operating system.
 */
public final class PlatformInfo {
    public final int platform;
    public final String version;
    public final String buildVersion;
    public final boolean jailbroken;

    public PlatformInfo(int platform, String version, String buildVersion, boolean jailbroken) {
        this.platform = platform;
        this.version = version;
        this.buildVersion = buildVersion;
        this.jailbroken = jailbroken;
    }
}
