package delivery;

import events.Event;
import events.Priority;

/**
 * Stand-in for the event-transport library's send request (not served here): an event to send,
 * with its priority.
 */
public final class SendRequest {
    public final Event event;
    public final Priority priority;

    public SendRequest(Event event, Priority priority) {
        this.event = event;
        this.priority = priority;
    }
}
