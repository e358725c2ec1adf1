package functions;

/**
 * Holds the reflection helper that renders lambdas.
 */
public final class EglCore {
    public static final Object reflection = new Object();

    private EglCore() {
    }
}
