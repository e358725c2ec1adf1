/*
 * Callback that receives the result of a task that finished successfully.
 */
package app.math;

public interface SuccessListener<TResult> {
    void onSuccess(TResult result);
}
