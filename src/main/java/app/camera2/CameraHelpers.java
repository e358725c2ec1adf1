/*
 * Static helpers used by CameraController. The post methods wrap a controller and action code in
 * one of several Runnable task types and run it through MainActivity.runOnUiThread. Others map
 * numeric status and state codes to names, scale floats, and wrap single steps of string building,
 * preference reads and writes, list adds and ConfigStore size registration. The class has no
 * fields, so the helpers can be called in any order.
 */
package app.camera2;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Size;

import app.camera.sizes.ConfigStore;
import app.measurement.CallbackWrapper;

import crashlytics.constants.ProjectStrings;

import com.google.firebase.sessions.pbPb.CameraTaskStrings;

import coroutines.context.CastTarget;

import d3.jWo.OverlayFocusStatusStrings;

import java.util.ArrayList;

import lv.brivirio.mcpro24fps.MainActivity;

import app.coroutine.ViewDimens;

public abstract class CameraHelpers {
    /**
     * runOnUiThread runs the task at once when called on the UI thread and queues it otherwise;
     * the same holds for the other post methods.
     */
    public static void postPanelAnimation(CameraController controller, int action, MainActivity activity) {
        activity.runOnUiThread(new PanelAnimationTask(controller, action));
    }
    public static void postSettingsUpdate(CameraController controller, int action, MainActivity activity) {
        activity.runOnUiThread(new SettingsUpdateTask(controller, action));
    }
    /**
     * Code 1 gives "OK", 2 and 3 give the two error names, and 4 gives a name from
     * OverlayFocusStatusStrings. Any other code returns the text "null", not a null reference.
     */
    public static String statusName(int code) {
        String name = "null";
        if (code != 1) {
            switch(code) {
                case 2: name = "TRANSIENT_ERROR"; break;
                case 3: name = "FATAL_ERROR"; break;
                case 4: name = OverlayFocusStatusStrings.INVALID_PAYLOAD_STATUS_NAME;
                default: break;
            }
            return name;
        } else {
            return "OK";
        }
    }

    /**
     * Code 1 maps to the idle name, 2 to the pending name, 3 to "QUEUED" and 4 to "RUNNING"; other
     * codes keep the text "null".
     */
    public static String stateName(int code) {
        String name = "null";
        if (code != 1) {
            label45: {
                if (code != 2) {
                    if (code == 3) {
                        return "QUEUED";
                    }

                    if (code != 4) {
                        break label45;
                    }

                    name = "RUNNING";
                } else {
                    name = CameraTaskStrings.PENDING_STATE_NAME;
                }
            }
        } else {
            name = ProjectStrings.idleState;
        }

        return name;
    }

    /**
     * Shifts, then scales, then adds the base: value 10, offset 2, factor 3 and base 1 give (10 -
     * 2) * 3 + 1 = 25.
     */
    public static float scaleValue(float value, float offset, float factor, float base) {
        return (value - offset) * factor + base;
    }

    /**
     * Divides twice, scales, then rounds with halves going up: 100 / 2 / 8 * 3 = 18.75, which
     * becomes 19. A zero divisor gives an infinity, which Math.round clamps to the int range.
     */
    public static int scaleToInt(float value, float divisor, float secondDivisor, float factor) {
        return Math.round(value / divisor / secondDivisor * factor);
    }

    /**
     * The argument order differs from getIntPref: the default comes first here.
     */
    public static int getPreferenceInt(int defaultValue, CallbackWrapper store, String prefKey) {
        return store.getIntPref(prefKey, defaultValue);
    }

    /**
     * Creates a ConfigStore of the given capacity and registers the two code and name pairs in
     * order.
     */
    public static ConfigStore buildRequest(int capacity, int firstCode, String firstName, int secondCode, String secondName) {
        ConfigStore store = new ConfigStore(capacity);
        store.addBinaryCode(firstCode, firstName);
        store.addBinaryCode(secondCode, secondName);
        return store;
    }

    /**
     * The suffix is appended to the caller's builder, which stays changed, and the whole
     * accumulated text becomes the preference key.
     */
    public static Integer appendAndGetInteger(StringBuilder sb, String suffix, CallbackWrapper store, Integer defaultValue) {
        sb.append(suffix);
        return store.getIntPref(sb.toString(), defaultValue);
    }

    public static String appendResourceString(Resources resources, int resId, StringBuilder sb) {
        sb.append(resources.getString(resId));
        return sb.toString();
    }

    public static String appendResourceAndSuffix(Resources resources, int resId, StringBuilder sb, String suffix) {
        sb.append(resources.getString(resId));
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Only stages the int in the editor; nothing is stored until the caller runs apply or commit.
     * The returned text is base plus suffix and is independent of the key.
     */
    public static String saveIntAndBuild(Integer value, SharedPreferences.Editor editor, String prefKey, String base, String suffix) {
        editor.putInt(prefKey, value);
        return new StringBuilder(base).append(suffix).toString();
    }

    public static String concatWithInt(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatTwo(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }

    public static String concatThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }

    /**
     * Autoboxes value into the raw list and returns a fresh builder seeded with seed; the two
     * effects are independent.
     */
    public static StringBuilder addIntAndBuilder(int value, ArrayList list, String seed) {
        list.add(value);
        return new StringBuilder(seed);
    }

    /**
     * getClass() only serves to make a null helper throw NullPointerException before the builder
     * is created.
     */
    public static StringBuilder newBuilderFor(CallbackWrapper helper, String seed) {
        helper.getClass();
        return new StringBuilder(seed);
    }

    public static StringBuilder addIntegerAndBuilder(ArrayList list, Integer value, String seed) {
        list.add(value);
        return new StringBuilder(seed);
    }

    public static void noOp() {
    }

    /**
     * Float division never throws: 16 and 9 append 1.7777778, and a zero denominator appends
     * Infinity or NaN.
     */
    public static void appendRatio(float num, float denom, StringBuilder sb, String suffix) {
        sb.append(num / denom);
        sb.append(suffix);
    }

    public static void putSize(int width, int height, CameraConfig config, Integer key) {
        config.setBaseConfig(key, new Size(width, height));
    }

    public static void setDefaultSize(int width, int height, ConfigStore store, String key) {
        store.setDefaultSize(key, new Size(width, height));
    }

    public static void appendResourceAndText(Resources resources, int resId, StringBuilder sb, String text) {
        sb.append(resources.getString(resId));
        sb.append(text);
    }

    /**
     * Like appendResourceAndText, but the builder's full text, including anything already in it,
     * is also added to the list.
     */
    public static void appendResourceAndAdd(Resources resources, int resId, StringBuilder sb, String text, ArrayList list) {
        sb.append(resources.getString(resId));
        sb.append(text);
        list.add(sb.toString());
    }
    public static void postCameraUiRunnable(CameraController controller, int action, MainActivity activity) {
        activity.runOnUiThread(new CameraUiRunnable(controller, action));
    }

    // Any non-null argument is rejected with a ClassCastException.
    public static void rejectCastTarget(CastTarget target) {
        if (target != null) {
            throw new ClassCastException();
        }
    }

    // Any non-null argument is rejected with a ClassCastException.
    public static void rejectViewDimens(ViewDimens dimens) {
        if (dimens != null) {
            throw new ClassCastException();
        }
    }

    /**
     * The AB, A, B, C and Everywhere variants each build a Size from width and height and pass it
     * to the matching ConfigStore method.
     */
    public static void addSizeAB(int width, int height, ConfigStore store, String key) {
        store.addSizeAB(key, new Size(width, height));
    }

    public static void setSizeA(int width, int height, ConfigStore store, String key) {
        store.addSizeA(key, new Size(width, height));
    }

    public static void setSizeB(int width, int height, ConfigStore store, String key) {
        store.addSizeB(key, new Size(width, height));
    }

    public static void setSizeC(int width, int height, ConfigStore store, String key) {
        store.addSizeC(key, new Size(width, height));
    }

    public static void postControllerAction(CameraController controller, int action, MainActivity activity) {
        activity.runOnUiThread(new CameraActionTask(controller, action));
    }

    public static void postUiUpdate(CameraController controller, int action, MainActivity activity) {
        activity.runOnUiThread(new UiUpdateTask(controller, action));
    }

    public static void addSizeEverywhere(int width, int height, ConfigStore store, String key) {
        store.addSizeEverywhere(key, new Size(width, height));
    }

}
