package app.camera2.screen;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import host.Host;

import lv.brivirio.mcpro24fps.MainActivity;

import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app from the host's start and feeds touches to the listeners the screen wired. */
final class ScreenApp {
    private ScreenApp() {
    }

    static ActivityController<MainActivity> start() {
        return Host.start().controller;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (the app's threads work meanwhile). */
    static void await(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idleFor(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets animations and delayed messages of the next ms run. */
    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** One event at a time offset from the gesture's start, sent to the view's own touch listener. */
    static void touch(View view, long downTime, long offset, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, downTime + offset, action, x, y, 0);
        shadowOf(view).getOnTouchListener().onTouch(view, event);
        event.recycle();
    }

    static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        touch(view, t, 0, MotionEvent.ACTION_DOWN, fromX, 200);
        touch(view, t, 80, MotionEvent.ACTION_UP, toX, 200);
    }

    static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        touch(view, t, 0, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, t, 50, MotionEvent.ACTION_UP, 100, 100);
    }

    static void doubleTap(View view) {
        long t = SystemClock.uptimeMillis();
        touch(view, t, 0, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, t, 50, MotionEvent.ACTION_UP, 100, 100);
        long t2 = t + 150;
        touch(view, t2, 0, MotionEvent.ACTION_DOWN, 100, 100);
        touch(view, t2, 50, MotionEvent.ACTION_UP, 100, 100);
    }

    /** Holds a press past the long-press time, then lets go. */
    static void longPress(View view) {
        long t = SystemClock.uptimeMillis();
        touch(view, t, 0, MotionEvent.ACTION_DOWN, 100, 100);
        idleFor(1000);
        touch(view, t, 1000, MotionEvent.ACTION_UP, 100, 100);
    }
}
