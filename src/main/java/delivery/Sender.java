package delivery;

/**
 * Told when sending an event has ended; error is null on success.
 */
public interface Sender {
    void onComplete(Exception error);
}
