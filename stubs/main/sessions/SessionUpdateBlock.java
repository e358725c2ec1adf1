package sessions;

/**
 * Plain stand-in for the session-update work of the sessions service: it keeps the latest session
 * id and sends nothing anywhere.
 */
public final class SessionUpdateBlock implements Runnable {
    public static volatile String currentSessionId;

    public final String sessionId;

    public SessionUpdateBlock(String sessionId, Object completion) {
        this.sessionId = sessionId;
    }

    @Override
    public final void run() {
        currentSessionId = sessionId;
    }
}
