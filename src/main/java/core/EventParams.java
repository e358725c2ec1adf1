/*
 * Holds an event's parameter Bundle; toBundle returns a new Bundle, so adding or removing its
 * entries leaves the stored one unchanged.
 */
package core;

import android.os.Bundle;

/**
 * The parameters of an event.
 */
public final class EventParams {
    public final Bundle bundle;

    public EventParams(Bundle bundle) {
        this.bundle = bundle;
    }

    public final Bundle toBundle() {
        return new Bundle(bundle);
    }
}
