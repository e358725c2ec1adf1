/*
 * Single shared key that ContextFolder uses to find and remove the interceptor.
 */
package coroutines.context;

public final class ContinuationInterceptorKey implements EventStore {
    public static final ContinuationInterceptorKey INSTANCE = new ContinuationInterceptorKey();
}
