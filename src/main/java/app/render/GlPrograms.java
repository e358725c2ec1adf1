package app.render;

/**
 * The default set of a component's programs.
 */
public final class GlPrograms {
    public static final GlPrograms DEFAULT = new GlPrograms();

    private GlPrograms() {
    }
}
