package androidx.lifecycle;

/**
 * The lifecycle of the whole process: c started and d resumed activities; e when pause was sent,
 * f when stop was sent; h is its registry.
 */
public final class a0_2 implements LifecycleOwner {
    public int c;
    public int d;
    public boolean e = true;
    public boolean f = true;
    public final LifecycleRegistry h = new LifecycleRegistry(this);

    @Override
    public Lifecycle getLifecycle() {
        return h;
    }
}
