package crashes;

/**
 * A crash report waiting to be sent: its session and file.
 */
public final class CrashReport {
    public final String sessionId;
    public final java.io.File file;

    public CrashReport(String sessionId, java.io.File file) {
        this.sessionId = sessionId;
        this.file = file;
    }
}
