package app.channel;

/**
 * The result of a send that the channel could not take.
 */
public final class ChannelEmpty {
}
