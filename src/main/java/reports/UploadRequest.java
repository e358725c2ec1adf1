package reports;

import events.Event;

/**
 * A crash report to upload: its tag and the event that carries it.
 */
public final class UploadRequest {
    public final String tag;
    public final Event event;

    public UploadRequest(String tag, Event event) {
        this.tag = tag;
        this.event = event;
    }
}
