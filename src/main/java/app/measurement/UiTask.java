/*
 * Base for tasks that run on the app context of a MeasurementManager2 and read its session
 * service, event store and config store. Each accessor checks that the component is initialized
 * before returning it.
 */
package app.measurement;

import app.base.AbstractTask;

public abstract class UiTask extends AbstractTask {
    public final MeasurementManager2 measurement;

    public UiTask(MeasurementManager2 measurementManager2) {
        // The parent is built from the manager's app context, so a null manager fails here.
        super(measurementManager2.appContext);
        this.measurement = measurementManager2;
    }

    public final SessionService getSessionService() {
        SessionService sessionService = this.measurement.sessionService;
        MeasurementManager2.requireInitialized(sessionService);
        return sessionService;
    }

    public final EventStore getEventStore() {
        EventStore eventStore = this.measurement.eventStore;
        MeasurementManager2.requireInitialized(eventStore);
        return eventStore;
    }

    public final ChannelState getConfigStore() {
        ChannelState channelState = this.measurement.configStore;
        MeasurementManager2.requireInitialized(channelState);
        return channelState;
    }
}
