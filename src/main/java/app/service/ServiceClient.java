package app.service;

import app.util.ListenerWrapper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The analytics SDK as its connector sees it (a plain stand-in: no events come, nothing is sent);
 * it keeps the event listeners registered with it.
 */
public final class ServiceClient {
    public final List<ListenerWrapper> listeners = new CopyOnWriteArrayList<>();

    public final void registerListener(ListenerWrapper listener) {
        listeners.add(listener);
    }
}
