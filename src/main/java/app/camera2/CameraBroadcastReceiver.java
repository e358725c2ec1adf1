/*
 * Turns audio-route and metadata-job broadcasts into CameraController calls. register picks the
 * intent filter from actionId, and the registered flag makes repeated register or unregister calls
 * do nothing. unregister must be given the Context used to register. onReceive updates
 * controller.receiverState and then either stops a recording or applies the route change. After
 * that it queues a UI refresh.
 */
package app.camera2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import constants.ConfigStrings;

/**
 * Receiver bound to a controller and an action id; onReceive follows the headsets that change
 * the audio input. Each static helper forwards one call unchanged; the step number in a name is
 * only a label.
 */
public final class CameraBroadcastReceiver extends BroadcastReceiver {
    /**
     * Chooses the filter in register: 1 selects the metadata-saving broadcast, and any other value
     * selects the headset broadcasts.
     */
    public final int actionId;
    public final CameraController controller;

    public CameraBroadcastReceiver(CameraController controller, int actionId) {
        this.actionId = actionId;
        this.controller = controller;
    }

    /**
     * Set after each registration and cleared before unregistering; both methods return early when
     * it already has the wanted value.
     */
    public boolean registered;

    /**
     * Listens for wired and Bluetooth (SCO) headsets, which change the audio input; action 1 for
     * the post-record job's start and end (MCJobService, this app's own broadcast).
     */
    public void register(Context context) {
        if (registered) return;
        if (actionId == 1) {
            IntentFilter filter = new IntentFilter(ConfigStrings.METADATA_SAVE_ACTION);
            // RECEIVER_NOT_EXPORTED, available from API 33, keeps other apps from delivering to
            // this receiver. Older versions use the plain registration.
            if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            else registerReceiverAtStep26(context, this, filter);
            registered = true;
            return;
        }
        IntentFilter filter = new IntentFilter();
        // Both headset actions share one filter, so this single receiver handles plug events and
        // SCO state changes.
        filter.addAction(AudioManager.ACTION_HEADSET_PLUG);
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        registerReceiverAtStep39(context, this, filter);
        registered = true;
    }

    public void unregister(Context context) {
        if (!registered) return;
        // Cleared before the call, so even if unregistering throws, a later register registers
        // again.
        registered = false;
        try {
            unregisterReceiverAtStep40(context, this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public static void handleReceiverEventAtStep8(CameraController controller) {
        controller.handleReceiverEvent();
    }

    public static void refreshAfterBroadcastAtStep21(CameraController controller) {
        controller.refreshAfterBroadcast();
    }

    public static void refreshAfterBroadcastAtStep25(CameraController controller) {
        controller.refreshAfterBroadcast();
    }

    public static Integer currentReceiverStateAtStep17(CameraController controller) {
        return controller.currentReceiverState();
    }

    public static Integer currentReceiverStateAtStep32(CameraController controller) {
        return controller.currentReceiverState();
    }

    public static void applyBroadcastChangeAtStep12(CameraController controller) {
        controller.applyBroadcastChange();
    }

    public static void applyBroadcastChangeAtStep31(CameraController controller) {
        controller.applyBroadcastChange();
    }

    public static void resumeAfterBroadcastAtStep16(CameraController controller) {
        controller.resumeAfterBroadcast();
    }

    public static void pauseForBroadcastAtStep15(CameraController controller) {
        controller.pauseForBroadcast();
    }

    /**
     * Unboxing: a null Boolean throws NullPointerException.
     */
    public static boolean booleanValueAtStep14(Boolean value) {
        return value;
    }

    /**
     * The string is the receiver of equals, so s must be non-null, while a null o just yields
     * false.
     */
    public static boolean equalsAtStep5(String s, Object o) {
        return s.equals(o);
    }

    public static boolean equalsAtStep7(String s, Object o) {
        return s.equals(o);
    }

    public static boolean equalsAtStep11(String s, Object o) {
        return s.equals(o);
    }

    public static boolean equalsAtStep23(String s, Object o) {
        return s.equals(o);
    }

    public static boolean equalsAtStep29(String s, Object o) {
        return s.equals(o);
    }

    public static boolean equalsAtStep36(String s, Object o) {
        return s.equals(o);
    }

    public static String getActionAtStep4(Intent intent) {
        return intent.getAction();
    }

    public static String getActionAtStep10(Intent intent) {
        return intent.getAction();
    }

    public static String getActionAtStep22(Intent intent) {
        return intent.getAction();
    }

    public static String getActionAtStep28(Intent intent) {
        return intent.getAction();
    }

    public static String getActionAtStep35(Intent intent) {
        return intent.getAction();
    }

    /**
     * Each of the getBooleanExtra and getIntExtra forwarders returns defaultValue when the extra
     * is absent.
     */
    public static boolean getBooleanExtraAtStep2(Intent intent, String name, boolean defaultValue) {
        return intent.getBooleanExtra(name, defaultValue);
    }

    public static int getIntExtraAtStep1(Intent intent, String name, int defaultValue) {
        return intent.getIntExtra(name, defaultValue);
    }

    public static int getIntExtraAtStep13(Intent intent, String name, int defaultValue) {
        return intent.getIntExtra(name, defaultValue);
    }

    public static int getIntExtraAtStep24(Intent intent, String name, int defaultValue) {
        return intent.getIntExtra(name, defaultValue);
    }

    public static int getIntExtraAtStep30(Intent intent, String name, int defaultValue) {
        return intent.getIntExtra(name, defaultValue);
    }

    public static int getIntExtraAtStep37(Intent intent, String name, int defaultValue) {
        return intent.getIntExtra(name, defaultValue);
    }

    /**
     * Unboxing: a null Integer throws NullPointerException, so currentReceiverState must not
     * return null where this is used.
     */
    public static int intValueAtStep3(Integer value) {
        return value;
    }

    public static void updateBroadcastUiAtStep19(CameraController controller) {
        controller.updateBroadcastUi();
    }

    public static void stopForBroadcastAtStep20(CameraController controller) {
        controller.stopForBroadcast();
    }

    /**
     * postDelayed returns false when the Handler cannot queue the runnable, for example after its
     * Looper has quit.
     */
    public static boolean postDelayedAtStep6(Handler handler, Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public static boolean postDelayedAtStep9(Handler handler, Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public static Intent registerReceiverAtStep26(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiverAtStep39(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter);
    }

    public static void runOnUiThreadAtStep18(Activity activity, Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    public static void unregisterReceiverAtStep27(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    public static void unregisterReceiverAtStep34(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    public static void unregisterReceiverAtStep40(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }

    public static void resetBroadcastStateAtStep33(CameraController controller) {
        controller.resetBroadcastState();
    }

    public static void resetBroadcastStateAtStep38(CameraController controller) {
        controller.resetBroadcastState();
    }

    /**
     * The audio input follows the headsets: a wired headset with a microphone (route 1) or a
     * Bluetooth SCO link (route 2), else the built-in microphone (route 0). A change while
     * recording ends the recording; otherwise the audio input is set up again. The sticky
     * headset state delivered at registration only records the route. The UI is refreshed
     * through CameraActionRunnable 13.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        CameraController controller = this.controller;
        // An intent without an action fails every equals check and reaches the final return.
        // Missing metadata extras fall back to id 0 and show false, and that branch returns before
        // any UI refresh.
        String action = getActionAtStep4(intent);
        if (equalsAtStep36(ConfigStrings.METADATA_SAVE_ACTION, action)) {
            // The job with this id starts ("show") or ends writing the recording's metadata.
            controller.showMetadataSaving(getIntExtraAtStep37(intent, "id", 0), getBooleanExtraAtStep2(intent, "show", false));
            return;
        }
        if (equalsAtStep5(AudioManager.ACTION_HEADSET_PLUG, action)) {
            // A state of 1 means plugged in. The route counts as a headset microphone only when
            // both state and microphone are 1, so headphones without a microphone give route 0.
            boolean plugged = getIntExtraAtStep1(intent, "state", 0) == 1;
            boolean microphone = getIntExtraAtStep13(intent, "microphone", 0) == 1;
            // While Bluetooth SCO (route 2) is active, wired plug events are ignored entirely and
            // the route stays unchanged.
            if (intValueAtStep3(currentReceiverStateAtStep17(controller)) == 2) {
                return;
            }
            controller.receiverState = plugged && microphone ? 1 : 0;
            if (isInitialStickyBroadcast()) {
                return;
            }
            if (controller.isRecording) {
                stopForBroadcastAtStep20(controller);
            } else {
                applyBroadcastChangeAtStep12(controller);
            }
        } else if (equalsAtStep7(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED, action)) {
            // A missing extra reads as SCO_AUDIO_STATE_ERROR and is then handled like a
            // disconnect.
            int state = getIntExtraAtStep24(intent, AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR);
            // While the link is still connecting, the controller is only paused; no route change
            // or UI refresh happens yet.
            if (state == AudioManager.SCO_AUDIO_STATE_CONNECTING) {
                pauseForBroadcastAtStep15(controller);
                return;
            }
            // Every other SCO state resumes first. CONNECTED switches to route 2, and leaving SCO
            // from route 2 resets the broadcast state. A disconnect while SCO was not the route
            // ends here without a refresh.
            resumeAfterBroadcastAtStep16(controller);
            if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                controller.receiverState = 2;
            } else if (intValueAtStep3(currentReceiverStateAtStep32(controller)) == 2) {
                resetBroadcastStateAtStep33(controller);
            } else {
                return;
            }
            if (controller.isRecording) {
                stopForBroadcastAtStep20(controller);
            } else {
                applyBroadcastChangeAtStep31(controller);
            }
        } else {
            return;
        }
        // Only branches that set or reset the route get this far; with no activity the UI refresh
        // is skipped.
        if (controller.activity != null) {
            runOnUiThreadAtStep18(controller.activity, new CameraActionRunnable(13, this));
        }
    }
}
