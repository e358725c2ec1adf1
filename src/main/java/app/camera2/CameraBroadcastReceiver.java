package app.camera2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

/**
 * Receiver bound to a controller and an action id. onReceive is empty, so delivered broadcasts do
 * nothing here. Each static helper forwards one call unchanged; the step number in a name is only
 * a label.
 */
public final class CameraBroadcastReceiver extends BroadcastReceiver {
    public final int actionId;
    public final CameraController controller;

    public CameraBroadcastReceiver(CameraController controller, int actionId) {
        this.actionId = actionId;
        this.controller = controller;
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
     * Unboxing throws NullPointerException for a null value.
     */
    public static boolean booleanValueAtStep14(Boolean value) {
        return value;
    }

    /**
     * s must not be null; a null o only gives false.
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
     * The default is returned when the extra is absent or has another type.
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
     * Unboxing throws NullPointerException for a null value.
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
     * Returns false when the handler's looper is exiting and the runnable was not queued.
     */
    public static boolean postDelayedAtStep6(Handler handler, Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public static boolean postDelayedAtStep9(Handler handler, Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    /**
     * Returns the current sticky intent matching the filter, or null when there is none.
     */
    public static Intent registerReceiverAtStep26(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter);
    }

    public static Intent registerReceiverAtStep39(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter);
    }

    public static void runOnUiThreadAtStep18(Activity activity, Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    /**
     * Throws IllegalArgumentException if the receiver is not registered with this context.
     */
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

    @Override
    public final void onReceive(Context context, Intent intent) {}
}
