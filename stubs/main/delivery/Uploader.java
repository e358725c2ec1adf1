package delivery;

/**
 * Uploads the stored events of a context (a plain stand-in: nothing is stored or sent).
 */
public final class Uploader {
    public final void upload(EventContext context, int attempt) {
    }
}
