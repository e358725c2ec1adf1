package app.measurement;

/**
 * Work of a trigger registry: kind 3 registers the next pending trigger.
 */
public final class k1_2 implements Runnable {
    public final b2_2 registry;
    public final int kind;

    public k1_2(b2_2 registry, int kind) {
        this.registry = registry;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 3) {
            registry.triggers.registerNextTrigger();
        }
    }
}
