package events;

/**
 * Priority of an event to send.
 */
public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
