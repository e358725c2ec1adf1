package app.measurement;

import h2.k0_2;

/**
 * The measurement service as its lifecycle callbacks see it (a plain stand-in: it only records
 * its state on the device and sends nothing anywhere). f is set once the app went to the
 * background.
 */
public final class g3_2 {
    /**
     * A flag of the service's stored state.
     */
    public static final class Flag {
        public boolean value;

        public final void a(boolean newValue) {
            value = newValue;
        }
    }

    /**
     * The service's stored state; v records that the app is in the background.
     */
    public static final class Prefs {
        public final Flag v = new Flag();
    }

    /**
     * The service's configuration.
     */
    public static final class Config {
        public boolean disabled;

        /**
         * Whether measurement is turned off.
         */
        public final boolean z() {
            return disabled;
        }

        public final boolean w(String appId, Boolean flag) {
            return flag.booleanValue();
        }
    }

    /**
     * Work that runs when the app goes to the background.
     */
    public static final class Pending {
        public int runs;

        public final void a() {
            runs++;
        }
    }

    /**
     * Holds the background work c.
     */
    public static final class Handlers {
        public final Pending c = new Pending();
    }

    public final k0_2 logger = new k0_2();
    public final Prefs prefs = new Prefs();
    public final Config config = new Config();
    public final Handlers h = new Handlers();
    public boolean f;
    public long lastBackgroundMillis;

    /**
     * Checks that this runs on the service's worker; the stand-in has one thread only.
     */
    public final void k() {
    }

    public final k0_2 b() {
        return logger;
    }

    public final Prefs i() {
        return prefs;
    }

    public final Config g() {
        return config;
    }

    /**
     * Ends the current engagement at timeMillis.
     */
    public final void u(boolean foreground, boolean forced, long timeMillis) {
        lastBackgroundMillis = timeMillis;
    }
}
