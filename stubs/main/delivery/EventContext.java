package delivery;

import events.Priority;

/**
 * Stand-in for the event-transport library's destination (not served here): where events go, a
 * backend and a priority.
 */
public final class EventContext {
    public final String backendName;
    public final Priority priority;

    public EventContext(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public final EventContext withPriority(Priority newPriority) {
        return new EventContext(backendName, newPriority);
    }
}
