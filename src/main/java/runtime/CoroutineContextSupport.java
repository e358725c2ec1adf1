/*
 * Adds one coroutine context to another.
 */
package runtime;

import coroutines.context.ContextFolder;
import coroutines.context.EmptyCoroutineContext;
import coroutines.context.PreviewPopup;

/**
 * Shared body of PreviewPopup.plus.
 */
public final class CoroutineContextSupport {
    private CoroutineContextSupport() {
    }

    public static PreviewPopup plusImpl(PreviewPopup self, PreviewPopup context) {
        // Adding the empty context returns self as it is; otherwise the elements of context are
        // folded onto self with mergeFolder.
        return context == EmptyCoroutineContext.INSTANCE ? self : (PreviewPopup) context.fold(self, ContextFolder.mergeFolder);
    }
}
