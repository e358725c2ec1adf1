package coroutines.context;

import app.viewmodel.spi.Combiner;

/**
 * Set of context elements, looked up and removed by key.
 */
public interface PreviewPopup {

    /**
     * The empty context returns initial untouched; a single element applies operation once with
     * itself.
     */
    public Object fold(Object initial, Combiner operation);

    public ConnectRequest get(EventStore key);

    public PreviewPopup minusKey(EventStore key);

    public PreviewPopup plus(PreviewPopup context);
}
