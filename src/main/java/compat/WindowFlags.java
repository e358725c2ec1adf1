/*
 * Applies API 30 window calls for full-screen presentation: it hides the system bars through the
 * decor view's insets controller and asks for minimal post-processing.
 */
package compat;

import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/** Window calls of API 30 for the presentation window. */
public final class WindowFlags {
    private WindowFlags() {
    }

    public static void hideSystemBars(View decorView) {
        WindowInsetsController controller = decorView.getWindowInsetsController();
        // When no insets controller is available, the call returns null and the bars stay as they
        // are.
        if (controller != null) {
            controller.hide(WindowInsets.Type.systemBars());
        }
    }

    public static void preferMinimalPostProcessing(Window window) {
        window.setPreferMinimalPostProcessing(true);
    }
}
