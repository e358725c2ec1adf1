/*
 * Singleton dispatcher that hands each block to the shared default scheduler, tagged as blocking
 * work.
 */
package app.scheduler;

import app.ui.compat.Attachment;
import coroutines.context.PreviewPopup;

/**
 * 默认调度器
 */
public final class DefaultDispatcher extends Attachment {
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();

    @Override
    public final void dispatch(PreviewPopup context, Runnable block) {
        Schedulers.DEFAULT.scheduler.submit(block, TaskContexts.BLOCKING, false);
    }
}
