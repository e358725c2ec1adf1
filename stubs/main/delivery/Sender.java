package delivery;

/**
 * Stand-in for the event-transport library's send callback (not served here): told when sending
 * an event has ended; error is null on success.
 */
public interface Sender {
    void onComplete(Exception error);
}
