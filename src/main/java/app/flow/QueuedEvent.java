package app.flow;

/**
 * A message for a serial consumer.
 */
public class QueuedEvent {
}
