package host;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.os.storage.StorageManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.NumberPicker;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.camera2.CameraController;
import lv.brivirio.mcpro24fps.MainActivity;
import prefs.PreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.StorageVolumeBuilder;

import standin.DocumentTreeStandIn;
import standin.MediaStoreStandIn;
import standin.Microphone;
import standin.StandInCamera;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start, for the launcher and every test: what a device gives an app and
 * Robolectric leaves out. Once per test it grants the runtime permissions as a user would and
 * registers the stand-in camera, the primary storage volume, the media store (MediaStoreStandIn,
 * files under that storage) and the microphone (Microphone, as AudioRecord's source); it then runs
 * MainActivity through create, start, resume and visible and lets the app settle, until an opened
 * camera's first result has taken the loading view away and the session's setup has ended. The preview
 * view gets its SurfaceTexture after layout (PlatformTextureView) and scheduled jobs run
 * (SystemJobScheduler), both shadows registered in robolectric.properties.
 */
public final class Host {
    private static Application prepared;
    private static Microphone currentMicrophone;

    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;
    public final CameraController c;
    public final Microphone microphone;

    private Host(ActivityController<MainActivity> controller) {
        this.controller = controller;
        this.activity = controller.get();
        this.c = activity.cameraFragment;
        this.microphone = currentMicrophone;
    }

    /** The device's parts for this test's application; a second call in the same test keeps them. */
    public static void prepare() {
        Application app = RuntimeEnvironment.getApplication();
        if (prepared == app) return;
        prepared = app;
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        StandInCamera.register(app);
        StorageManager storage = app.getSystemService(StorageManager.class);
        shadowOf(storage).addStorageVolume(new StorageVolumeBuilder("emulated;0", Environment.getExternalStorageDirectory(),
                "Internal storage", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).setIsEmulated(true).build());
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        currentMicrophone = new Microphone();
        ShadowAudioRecord.setSourceProvider(currentMicrophone);
    }

    /** An SD card put in beside the primary volume: a removable volume with its uuid. */
    public static void addSdCard(Context context) {
        shadowOf(context.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("public:179,1", new File("/storage/1234-ABCD"),
                "SD card", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(false).setIsRemovable(true).setFsUuid("1234-ABCD").build());
    }

    /** The system's folder picker that the app opened: the user picks and grants a volume's folder (document id "uuid:path"); the picker's intent. */
    public Intent pickFolder(String documentId) {
        settle();
        Intent picker;
        do {
            picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        } while (!Intent.ACTION_OPEN_DOCUMENT_TREE.equals(picker.getAction()));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(DocumentsContract.buildTreeDocumentUri(DocumentTreeStandIn.AUTHORITY, documentId))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION));
        settle();
        return picker;
    }

    /** The app started as from its launcher icon, settled. */
    public static Host start() {
        prepare();
        Host host = new Host(Robolectric.buildActivity(MainActivity.class).create().start().resume().visible());
        host.settle();
        // An opened camera's start ends as the user sees it: the session's first result takes the loading view away.
        for (int i = 0; i < 300 && host.c != null && host.c.cameraDevice != null && host.c.loadingView.getVisibility() == View.VISIBLE; i++) {
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000L);
            host.settle();
        }
        // That result can come while the session's setup still runs on the camera executor: one more settle waits for its end.
        host.settle();
        return host;
    }

    /** Runs what the main looper, the camera thread and the app's executors (session setup too) have queued. */
    public void settle() {
        for (int i = 0; i < 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            CameraController camera = activity.cameraFragment;
            if (camera != null && camera.backgroundHandler != null && camera.backgroundHandler.getLooper().getThread().isAlive()) {
                shadowOf(camera.backgroundHandler.getLooper()).idle();
            }
            for (ExecutorService e : new ExecutorService[]{CameraController.executor, CameraController.cameraExecutor,
                    CameraController.callbackExecutor, CameraController.backgroundExecutor, CameraController.controlExecutor}) {
                try {
                    e.submit(() -> { }).get(5, TimeUnit.SECONDS);
                } catch (Exception ignored) {
                    // a shut-down executor runs nothing more
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public View view(int id) {
        return activity.findViewById(id);
    }

    /** A click on the view, as a tap on it, then the app settles. */
    public void click(int id) {
        view(id).performClick();
        settle();
    }

    /** The settings the app saved. */
    public SharedPreferences prefs() {
        return PreferenceUtils.getDefaultPreferences(activity);
    }

    /** One touch event to the view, as the framework dispatches it. */
    public static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * A finger turns the wheel to the value: down on its middle, past the touch slop, a drag of one
     * row (a third of the wheel) a step, up for later values, a rest, and up again with no fling.
     * The wheel reports its scroll states as it goes (touch scroll, then idle).
     */
    public static void turn(NumberPicker wheel, String value) {
        int steps = java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(value) - wheel.getValue();
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        float grabbed = y - ViewConfiguration.get(wheel.getContext()).getScaledTouchSlop() - 1;
        float to = grabbed - steps * (wheel.getHeight() / 3);
        long t = SystemClock.uptimeMillis();
        float[][] moves = {{MotionEvent.ACTION_DOWN, y, 0}, {MotionEvent.ACTION_MOVE, grabbed, 100}, {MotionEvent.ACTION_MOVE, to, 600},
                {MotionEvent.ACTION_MOVE, to, 1600}, {MotionEvent.ACTION_UP, to, 1600}};
        for (float[] m : moves) {
            MotionEvent e = MotionEvent.obtain(t, t + (long) m[2], (int) m[0], x, m[1], 0);
            wheel.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
