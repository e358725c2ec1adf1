package app.ui.dialogs;

import app.measurement.CallbackWrapper;
import app.service.ServiceClient;

/**
 * The crash-reporting service registered with analytics: its SDK and its event receiver.
 */
public final class DialogController {
    public final ServiceClient client;
    public final CallbackWrapper receiver;

    public DialogController(ServiceClient client, CallbackWrapper receiver) {
        this.client = client;
        this.receiver = receiver;
    }
}
