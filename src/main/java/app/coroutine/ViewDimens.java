package app.coroutine;

import coroutines.context.Continuation;

/**
 * Base of the continuations of suspending code: keeps the continuation to resume when done.
 */
public abstract class ViewDimens implements Continuation {
    public final Continuation completion;

    public ViewDimens(Continuation completion) {
        this.completion = completion;
    }

    /**
     * Nothing was intercepted at this level.
     */
    public void releaseIntercepted() {
    }
}
