/*
 * Element type that ContextFolder looks up and keeps outermost when merging contexts.
 */
package coroutines.context;

public interface ContinuationInterceptor extends ConnectRequest {
    public static final int KEY_CODE = 0;
}
