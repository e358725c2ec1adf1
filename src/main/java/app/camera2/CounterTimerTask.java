/*
 * Timer task that adds the owner's step to one of two counters kept in static fields of
 * CameraController, clamps the result, refreshes the owner and posts a follow-up task to the UI
 * handler. Mode 0 works on the first counter and posts ReceiverStepTask; any other mode works on
 * the second counter and posts ModeTask. The counters and their bounds are static, so every task
 * of the same mode changes the same value, whatever its owner. When a bound is reached the task
 * either calls continueCounting or stops and detaches its own timer, depending on keepRunning.
 */
package app.camera2;

import android.os.Handler;

import java.util.TimerTask;

public final class CounterTimerTask extends TimerTask {
    public final CameraController owner;
    public final int mode;
    public final boolean notifyFirst;
    public final boolean keepRunning;

    public CounterTimerTask(final CameraController owner, final boolean keepRunning, final boolean notifyFirst, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.keepRunning = keepRunning;
        this.notifyFirst = notifyFirst;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // The step is added before any clamping, so a tick can overshoot a bound and be
                // pulled back to it within the same run.
                CameraController.firstCounter += this.owner.firstCounterStep;
                boolean atBound = true;
                // Upper checks come before lower ones, and a bound of -1 turns its check off.
                // Example: counter 95, step 10, max 100 gives 105, which is clamped to 100 and
                // counts as at bound; with max -1 the counterLimit check applies instead. Landing
                // exactly on a bound also counts as at bound.
                if (CameraController.firstCounterMax > -1L && CameraController.firstCounter >= CameraController.firstCounterMax) {
                    CameraController.firstCounter = CameraController.firstCounterMax;
                }
                else if (CameraController.firstCounter >= CameraController.counterLimit) {
                    CameraController.firstCounter = CameraController.counterLimit;
                }
                else if (CameraController.firstCounterMin > -1L && CameraController.firstCounter <= CameraController.firstCounterMin) {
                    CameraController.firstCounter = CameraController.firstCounterMin;
                }
                else if (CameraController.firstCounter <= 0L) {
                    CameraController.firstCounter = 0L;
                }
                else {
                    atBound = false;
                }
                // Once the counter is clamped to a bound, either go on or stop its timer
                if (atBound) {
                    if (this.keepRunning) {
                        this.owner.continueCounting();
                    }
                    else {
                        // Stopping, purging cancelled tasks from the timer and dropping the task
                        // reference happen only when keepRunning is false; the counter is still
                        // refreshed below after the stop.
                        this.owner.stopFirstCounter();
                        this.owner.firstCounterTimer.purge();
                        this.owner.firstCounterTask = null;
                    }
                }
                // Runs on every tick, at a bound or not, so the owner always sees the clamped
                // value.
                this.owner.updateFirstCounter();
                // With notifyFirst, ReceiverStepTask mode 0 is posted on every tick; otherwise
                // ReceiverStepTask mode 1 is posted only while keepRunning is set. A null
                // uiHandler skips the post.
                if (this.notifyFirst) {
                    if (this.owner.uiHandler == null) {
                        return;
                    }
                    // Exceptions are caught here because an exception escaping a TimerTask's run
                    // ends the java.util.Timer thread, which cancels every other task on that
                    // timer.
                    try {
                        this.owner.uiHandler.post(new ReceiverStepTask(this, 0));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    if (!this.keepRunning) {
                        return;
                    }
                    if (this.owner.uiHandler == null) {
                        return;
                    }
                    try {
                        this.owner.uiHandler.post(new ReceiverStepTask(this, 1));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default: {
                // Same clamping and stop rules as mode 0, applied to the second counter, its
                // bounds, secondCounterTimer and secondCounterTask.
                CameraController.secondCounter += this.owner.secondCounterStep;
                boolean atBound = true;
                if (CameraController.secondCounterMax > -1L && CameraController.secondCounter >= CameraController.secondCounterMax) {
                    CameraController.secondCounter = CameraController.secondCounterMax;
                }
                else if (CameraController.secondCounter >= CameraController.counterLimit) {
                    CameraController.secondCounter = CameraController.counterLimit;
                }
                else if (CameraController.secondCounterMin > -1L && CameraController.secondCounter <= CameraController.secondCounterMin) {
                    CameraController.secondCounter = CameraController.secondCounterMin;
                }
                else if (CameraController.secondCounter <= 0L) {
                    CameraController.secondCounter = 0L;
                }
                else {
                    atBound = false;
                }
                if (atBound) {
                    if (this.keepRunning) {
                        this.owner.continueCounting();
                    }
                    else {
                        this.owner.stopSecondCounter();
                        this.owner.secondCounterTimer.purge();
                        this.owner.secondCounterTask = null;
                    }
                }
                this.owner.updateSecondCounter();
                // Same posting rules as mode 0, with ModeTask modes 0 and 1 in place of
                // ReceiverStepTask.
                if (this.notifyFirst) {
                    if (this.owner.uiHandler == null) {
                        return;
                    }
                    try {
                        this.owner.uiHandler.post(new ModeTask(this, 0));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    if (!this.keepRunning) {
                        return;
                    }
                    if (this.owner.uiHandler == null) {
                        return;
                    }
                    try {
                        this.owner.uiHandler.post(new ModeTask(this, 1));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }
}
