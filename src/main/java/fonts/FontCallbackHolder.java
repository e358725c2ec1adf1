package fonts;

/**
 * Holds the callback a retrieved font goes to.
 */
public final class FontCallbackHolder {
    public final Object callback;

    public FontCallbackHolder(Object callback) {
        this.callback = callback;
    }
}
