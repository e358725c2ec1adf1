/*
 * Refreshes the owner controller's timer state after a CounterTimerTask step. Step 0 updates the
 * timer only, while any other step also refreshes the controls. In both cases a set pendingRestart
 * becomes restartRequested. Below API 29 pendingRestart is then cleared, while from API 29 it
 * stays set.
 */
package app.camera2;

import android.os.Build;

public final class ReceiverStepTask implements Runnable {
   public final int step;
   public final CounterTimerTask holder;

   public ReceiverStepTask(CounterTimerTask holder, int step) {
      this.step = step;
      this.holder = holder;
   }

   @Override
   public final void run() {
      switch (this.step) {
         case 0:
            CameraController.updateTimerState(holder.owner);
            // pendingRestart is a Boolean unboxed here, so a null value throws
            // NullPointerException.
            if (holder.owner.pendingRestart) {
               holder.owner.restartRequested = true;
               if (Build.VERSION.SDK_INT < 29) {
                  holder.owner.pendingRestart = Boolean.valueOf(false);
               }

               return;
            }
            break;
         default:
            CameraController.updateTimerState(holder.owner);
            CameraController.refreshControls(holder.owner);
            if (holder.owner.pendingRestart) {
               holder.owner.restartRequested = true;
               if (Build.VERSION.SDK_INT < 29) {
                  holder.owner.pendingRestart = Boolean.valueOf(false);
               }
            }
      }

   }
}
