/*
 * Runnable that performs one of three deferred operations on the controller reached through its
 * ControllerHolder, chosen by the action code fixed at construction: 0 resets state and clears the
 * "selectFocalLength" flag, 1 resets state and marks focal length as pending, and any other code
 * only refreshes the layout.
 */
package app.camera2;

public final class DeferredAction implements Runnable {

    public final int action;
    public final ControllerHolder owner;

    public DeferredAction(ControllerHolder holder, int action) {
        this.action = action;
        this.owner = holder;
    }

    @Override
    public final void run() {
        ControllerHolder holder = owner;
        switch (action) {
            case 0: {
                Boolean flag = CameraController.cachedFlag;
                holder.controller.resetState();
                holder.controller.setFlag("selectFocalLength", false);
                return;
            }
            case 1: {
                Boolean flag = CameraController.cachedFlag;
                holder.controller.resetState();
                holder.controller.focalLengthPending = true;
                return;
            }
            default: {
                Boolean flag = CameraController.cachedFlag;
                holder.controller.refreshLayout();
            }
        }
    }
}
