/*
 * Callback contract that exposes its context and accepts a result through resumeWith.
 */
package coroutines.context;

public interface Continuation {
    PreviewPopup getContext();

    void resumeWith(Object obj);
}
