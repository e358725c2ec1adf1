/*
 * Task contract: execute runs the work, and onDone and onFail mark success or failure.
 */
package app.camera2;

public interface TaskListener {
    void execute();

    void onDone();

    void onFail();
}
