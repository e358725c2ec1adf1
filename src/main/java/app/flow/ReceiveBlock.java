package app.flow;

import app.camera.sizes.ConfigStore;
import app.channel.ChannelSource;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/**
 * Hands the queued messages of a serial consumer (ConfigStore.consumeResult: the channel in
 * entries, the count of messages not yet handled in lock, the consumer in values) to the consumer
 * one by one, until the count drops to zero.
 */
public final class ReceiveBlock implements Runnable {
    public final ConfigStore actor;
    public final Object continuation;

    public ReceiveBlock(ConfigStore actor, Object continuation) {
        this.actor = actor;
        this.continuation = continuation;
    }

    @Override
    public void run() {
        do {
            ((Consumer) this.actor.values).accept(((ChannelSource) this.actor.entries).tryReceive());
        } while (((AtomicInteger) this.actor.lock).decrementAndGet() != 0);
    }
}
