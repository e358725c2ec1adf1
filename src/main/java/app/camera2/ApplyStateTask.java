/*
 * Runnable that re-applies the owner's controller state. When stateActive is set it calls
 * applyState, passing false for mode 0 and true for any other mode. Otherwise it calls
 * applyContextState with the stored context when contextStateActive is set, and does nothing when
 * neither flag is set.
 */
package app.camera2;

import android.content.Context;

public final class ApplyStateTask implements Runnable {
    public final CameraBroadcastReceiver owner;
    public final int mode;
    public final Context context;

    public ApplyStateTask(final CameraBroadcastReceiver owner, final Context context, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // stateActive is checked first, so applyContextState runs only while stateActive
                // is false.
                if (this.owner.controller.stateActive) {
                    this.owner.controller.applyState(false);
                }
                else if (this.owner.controller.contextStateActive) {
                    this.owner.controller.applyContextState(this.context);
                }
                break;
            }
            default: {
                if (this.owner.controller.stateActive) {
                    this.owner.controller.applyState(true);
                }
                else if (this.owner.controller.contextStateActive) {
                    this.owner.controller.applyContextState(this.context);
                }
                break;
            }
        }
    }
}
