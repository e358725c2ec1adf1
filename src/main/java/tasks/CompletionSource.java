package tasks;

/**
 * Completed with a result.
 */
public interface CompletionSource {
    void setResult(Object result);
}
