package delivery;

/**
 * The event transport runtime (a plain stand-in: nothing is sent anywhere).
 */
public final class EventRuntime {
    private static final EventRuntime INSTANCE = new EventRuntime();

    public final Uploader uploader = new Uploader();

    public static EventRuntime getInstance() {
        return INSTANCE;
    }
}
