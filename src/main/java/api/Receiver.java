package api;

/**
 * Receives what a Subscriber subscribes to.
 */
public interface Receiver {
}
