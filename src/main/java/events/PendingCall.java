package events;

/**
 * A billing call waiting for the service, by name.
 */
public final class PendingCall {
    public final String name;

    public PendingCall(String name) {
        this.name = name;
    }
}
