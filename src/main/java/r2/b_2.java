package r2;

import coroutines.context.PreviewPopup;

/**
 * Decides the thread a block of coroutine work runs on; this base runs it in place.
 */
public abstract class b_2 {
    public void dispatch(PreviewPopup context, Runnable block) {
        block.run();
    }
}
