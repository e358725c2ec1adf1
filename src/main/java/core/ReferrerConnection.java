package core;

/**
 * The connection to the install referrer service.
 */
public final class ReferrerConnection {
    public final MeasurementScope scope;

    public ReferrerConnection(MeasurementScope scope) {
        this.scope = scope;
    }
}
