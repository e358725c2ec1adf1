package util;

/**
 * Log tags of the event transport.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static String tag(String name) {
        return "TransportRuntime." + name;
    }
}
