/*
 * No-argument, no-result callback invoked through call().
 */
package app.camera2;

public interface Callback {
    void call();
}
