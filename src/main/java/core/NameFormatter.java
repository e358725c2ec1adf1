package core;

/**
 * Formats names for the log.
 */
public final class NameFormatter {
    public final String formatParam(String name) {
        return name;
    }

    public final String formatAppId(String appId) {
        return appId;
    }
}
