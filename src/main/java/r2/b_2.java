package r2;

import coroutines.context.AbstractElement;
import coroutines.context.ContinuationInterceptorKey;
import coroutines.context.PreviewPopup;

/**
 * Decides the thread a block of coroutine work runs on; this base runs it in place. It is the
 * interceptor element of a context.
 */
public abstract class b_2 extends AbstractElement {
    public b_2() {
        super(ContinuationInterceptorKey.INSTANCE);
    }

    /**
     * Whether dispatch must be called rather than running the block in place.
     */
    public boolean needsDispatch() {
        return true;
    }

    public void dispatch(PreviewPopup context, Runnable block) {
        block.run();
    }
}
