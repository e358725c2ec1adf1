package content;

/**
 * Lock of the colour-state-list loading.
 */
public final class ColorHolder {
    public static final Object lock = new Object();

    private ColorHolder() {
    }
}
