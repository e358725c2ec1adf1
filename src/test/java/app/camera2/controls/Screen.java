package app.camera2.controls;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.camera2.CameraController;
import lv.brivirio.mcpro24fps.MainActivity;
import prefs.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import standin.StandInCamera;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Starts the app on the stand-in camera and lets its threads settle, for the control tests. */
final class Screen {
    final ActivityController<MainActivity> controller;
    final MainActivity activity;
    final CameraController c;

    private Screen(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
        this.c = activity.cameraFragment;
    }

    static Screen start() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        StandInCamera.register(app);
        Screen s = new Screen(Robolectric.buildActivity(MainActivity.class).setup());
        s.settle();
        assertNotNull("the camera opened and the preview request builder exists", s.c.captureBuilder);
        return s;
    }

    /** The activity made again, as after a restart; the settings are read back from the store. */
    Screen restart() {
        controller.recreate();
        Screen s = new Screen(controller);
        s.settle();
        return s;
    }

    /** The preview view gets its texture, as with the first draw on a device: the capture session is made. */
    Screen withPreview() {
        android.graphics.SurfaceTexture texture = new android.graphics.SurfaceTexture(0);
        c.textureView.setSurfaceTexture(texture);
        c.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 1920, 1080);
        settle();
        assertNotNull("the capture session is configured", c.captureSession);
        return this;
    }

    /** Runs what the main looper, the camera thread and the app's executors (session setup too) have queued. */
    void settle() {
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Handler h = c.backgroundHandler;
            if (h != null) {
                CountDownLatch done = new CountDownLatch(1);
                h.post(done::countDown);
                try {
                    done.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException ignored) {
                }
            }
            for (ExecutorService e : new ExecutorService[]{CameraController.executor, CameraController.cameraExecutor, CameraController.backgroundExecutor, CameraController.controlExecutor}) {
                try {
                    e.submit(() -> { }).get();
                } catch (Exception ignored) {
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    View view(int id) {
        return activity.findViewById(id);
    }

    void click(int id) {
        view(id).performClick();
        settle();
    }

    SharedPreferences prefs() {
        return PreferenceUtils.getDefaultPreferences(activity);
    }

    /** One touch event to the view's listeners, as the framework dispatches it. */
    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }
}
