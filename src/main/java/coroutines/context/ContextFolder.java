/*
 * Supplies the two shared combiners handed to fold over contexts. The string combiner builds a
 * comma-separated list from left to right. The merge combiner adds each incoming element to the
 * accumulator so that keys stay unique and an interceptor stays outermost.
 */
package coroutines.context;

import runtime.Intrinsics;

import app.viewmodel.spi.Combiner;

import lambda.FunctionBase;

/**
 * Two-argument folder: mode 0 joins elements into a string, any other mode merges an element into a context.
 */
public final class ContextFolder extends FunctionBase implements Combiner {
    public static final ContextFolder toStringFolder = new ContextFolder(0);
    public static final ContextFolder mergeFolder = new ContextFolder(1);
    public final int mode;

    public ContextFolder(int mode) {
        // FunctionBase receives arity 2, matching combine's two arguments.
        super(2);
        this.mode = mode;
    }

    @Override // app.viewmodel.spi.Combiner
    public final Object combine(Object left, Object right) {
        int i = this.mode;
        switch (i) {
            case 0:
                String acc = (String) left;
                ConnectRequest element = (ConnectRequest) right;
                Intrinsics.checkNotNullParameter(acc, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                // An empty accumulator starts the text; folding A then B from "" gives "A", then
                // "A, B".
                String result = (acc.length() == 0) ? element.toString() : acc + ", " + element;
                return result;
            default:
                PreviewPopup previewPopup = (PreviewPopup) left;
                ConnectRequest elem = (ConnectRequest) right;
                Intrinsics.checkNotNullParameter(previewPopup, "acc");
                Intrinsics.checkNotNullParameter(elem, "element");
                // Removing the element's key first makes a later element replace an earlier one
                // with the same key instead of duplicating it.
                PreviewPopup previewPopup2 = previewPopup.minusKey(elem.getKey());
                EmptyCoroutineContext emptyCoroutineContextemptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
                // If nothing else remains, the element alone is the result, with no
                // CombinedContext wrapper.
                if (previewPopup2 == emptyCoroutineContextemptyCoroutineContext) {
                    return elem;
                }
                ContinuationInterceptorKey continuationInterceptorKey = ContinuationInterceptorKey.INSTANCE;
                ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) previewPopup2.get(continuationInterceptorKey);
                if (continuationInterceptor == null) {
                    return new CombinedContext(elem, previewPopup2);
                }
                // keep the interceptor outermost
                PreviewPopup withoutInterceptor = previewPopup2.minusKey(continuationInterceptorKey);
                return withoutInterceptor == emptyCoroutineContextemptyCoroutineContext ? new CombinedContext(continuationInterceptor, elem) : new CombinedContext(continuationInterceptor, new CombinedContext(elem, withoutInterceptor));

        }
    }
}
