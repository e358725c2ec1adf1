package app.measurement;

/**
 * The measurement configuration store.
 */
public final class ChannelState {
}
