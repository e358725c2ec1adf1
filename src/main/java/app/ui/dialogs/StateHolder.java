package app.ui.dialogs;

/**
 * State shared by the steps of a billing flow; message is the log tag they write under.
 */
public final class StateHolder {
    public final Object message;

    public StateHolder(Object message) {
        this.message = message;
    }
}
