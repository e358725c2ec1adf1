package app.measurement;

import android.os.Bundle;

/**
 * A bundle handed back by the measurement service.
 */
public final class BundleResult {
    public final Bundle bundle;

    public BundleResult(Bundle bundle) {
        this.bundle = bundle;
    }
}
