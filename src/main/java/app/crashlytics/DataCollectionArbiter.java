package app.crashlytics;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Decides whether crash data may be collected; tokenHolder holds a pending decision token.
 */
public final class DataCollectionArbiter {
    public final AtomicReference tokenHolder = new AtomicReference();
}
