package app.render;

/**
 * The one shared instance of a component.
 */
public final class Singleton {
    public static final Singleton INSTANCE = new Singleton();

    private Singleton() {
    }
}
