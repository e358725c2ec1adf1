package compat;

import android.content.pm.ActivityInfo;
import android.view.Window;

/** Window color mode of API 26. */
public final class WindowFormat {
    private WindowFormat() {
    }

    /** Asks the display for its HDR color mode. */
    public static void applyColorMode(Window window) {
        window.setColorMode(ActivityInfo.COLOR_MODE_HDR);
    }
}
