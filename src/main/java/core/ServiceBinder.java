package core;

/**
 * The binder side of the measurement service.
 */
public final class ServiceBinder {
    public final MeasurementCore service;

    public ServiceBinder(MeasurementCore service) {
        this.service = service;
    }

    public final void handleEvent(Event event, AppMetadata app) {
        service.logEvent(event, event.origin);
    }
}
