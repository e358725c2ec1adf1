package app.measurement;

import android.content.Context;
import android.os.Bundle;

import java.util.UUID;

/**
 * The measurement service, a plain stand-in: events and network answers are taken and dropped,
 * nothing is sent anywhere.
 */
public final class MeasurementManager2 {
    public final Context appContext;
    public final SessionService sessionService = new SessionService();
    public final EventStore eventStore = new EventStore();
    public final ChannelState configStore = new ChannelState();
    public final Logger logger = new Logger();
    private final String instanceId = UUID.randomUUID().toString();
    private boolean initialized;

    public MeasurementManager2(Context appContext) {
        this.appContext = appContext;
    }

    public static void requireInitialized(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public final void ensureInitialized() {
        initialized = true;
    }

    public final Bundle fetchBundle(String appId) {
        return new Bundle();
    }

    public final ConsentSettings getConsentSettings(String appId) {
        return new ConsentSettings(100, "");
    }

    public final Logger getLogger() {
        return logger;
    }

    public final InstanceId fetchAppInstanceId(AppInfo appInfo) {
        return new InstanceId(instanceId);
    }

    public final void logEvent(String origin, String name, Bundle params) {
    }

    public final void handleResponse(boolean fromService, int status, Throwable error, byte[] body) {
        if (error != null || status < 200 || status >= 300) {
            logger.warning.log("Network upload failed. status", status, error);
        }
    }
}
