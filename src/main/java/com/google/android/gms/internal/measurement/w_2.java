package com.google.android.gms.internal.measurement;

import support.EventEditState;

/**
 * The event-editing runtime of an app (a plain stand-in: it has no editing program, so events
 * pass unchanged); c is the state of the last event.
 */
public final class w_2 {
    public EventEditState c = new EventEditState();

    /**
     * Runs the program on event; returns whether it applied.
     */
    public final boolean b(c_2 event) throws k0_2 {
        EventEditState state = new EventEditState();
        state.original = event;
        state.current = event;
        c = state;
        return false;
    }
}
