package app.channel;

/**
 * The result of sending to a closed channel; cause is null when it was closed normally.
 */
public final class ChannelClosed {
    public Throwable cause;
}
