package core;

/**
 * Event names and the short aliases the event-editing runtime knows them by, index for index;
 * none are known here, so every event keeps its own name.
 */
public final class EventAliases {
    public static final String[] names = new String[0];
    public static final String[] aliases = new String[0];

    private EventAliases() {
    }
}
