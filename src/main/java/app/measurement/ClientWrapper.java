package app.measurement;

/**
 * A client of the measurement service.
 */
public final class ClientWrapper {
    public final MeasurementManager2 service;

    public ClientWrapper(MeasurementManager2 service) {
        this.service = service;
    }
}
