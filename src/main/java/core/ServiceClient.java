package core;

import app.measurement.ConsentSettings;

import com.google.android.gms.internal.measurement.w0_2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A client of the measurement service: its stored settings, identity and log. service is null
 * while no service is bound.
 */
public final class ServiceClient {
    /**
     * The client's stored settings: the consent string and the app instance id.
     */
    public static final class Settings {
        public final AtomicReference<String> appInstanceId = new AtomicReference<>();
        public String consent = "";

        public final ConsentSettings getConsent() {
            return ConsentSettings.of(100, consent);
        }
    }

    /**
     * The client's identity.
     */
    public static final class Identity {
        public volatile String appInstanceId;

        public final void setAppInstanceId(String id) {
            appInstanceId = id;
        }
    }

    /**
     * Sends answers to receivers.
     */
    public static final class ResultSender {
        public final void send(String value, w0_2 receiver) {
            receiver.a(value);
        }
    }

    public final Settings settings = new Settings();
    public final Identity identity = new Identity();
    public final ResultSender resultSender = new ResultSender();
    public final Logger logger = new Logger();
    public MeasurementService service;
    public long lastUsedMillis;

    public final Settings getSettings() {
        return settings;
    }

    public final Identity getIdentity() {
        return identity;
    }

    public final Logger getLogger() {
        return logger;
    }

    public final ResultSender getResultSender() {
        return resultSender;
    }

    public final void onServiceUsed() {
        lastUsedMillis = System.currentTimeMillis();
    }
}
