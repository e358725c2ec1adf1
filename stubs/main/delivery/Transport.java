package delivery;

/**
 * Sends events to a backend (a plain stand-in: events are dropped, nothing is sent anywhere, and
 * each send ends at once without error).
 */
public final class Transport {
    public final EventContext context;

    public Transport(EventContext context) {
        this.context = context;
    }

    public final void send(SendRequest request, Sender sender) {
        sender.onComplete(null);
    }
}
