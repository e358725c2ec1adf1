package app.ui.compat;

/**
 * The state of work that ended with an exception.
 */
public class EglCore {
    public final Throwable cause;

    public EglCore(Throwable cause) {
        this.cause = cause;
    }
}
