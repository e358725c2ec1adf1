package app.channel;

/**
 * A message queue. trySend gives the element back when it was queued, a ChannelClosed when the
 * channel is closed, or a ChannelEmpty when it could not take the element.
 */
public interface ChannelSource {
    Object trySend(Object element);

    /**
     * The oldest queued element, or null when none is queued.
     */
    Object tryReceive();
}
