package display;

import android.view.Window;
import android.view.WindowInsetsController;
import android.view.WindowManager;

/** Window set-up for full-screen display on API 30 and later. */
public final class WindowFlags {
    private WindowFlags() {
    }

    /** Lets the window draw into the display cutout area on the short edges. */
    public static void configureWindow(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        window.setAttributes(attributes);
    }

    /** Hidden bars come back briefly on a swipe, then hide again. */
    public static void configureInsetsController(WindowInsetsController controller) {
        if (controller != null) {
            controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        }
    }
}
