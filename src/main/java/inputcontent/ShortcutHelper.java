/*
 * Static helpers that create shortcut builders, give them fixed labels, install a list as the
 * dynamic shortcuts and set which content MIME types an editor accepts.
 */
package inputcontent;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.view.inputmethod.EditorInfo;

import java.util.List;

public abstract class ShortcutHelper {
    public static ShortcutInfo.Builder createDefaultShortcutBuilder(Context context) {
        // Every builder from this method shares one fixed id.
        return new ShortcutInfo.Builder(context, "ID999");
    }

    public static ShortcutInfo.Builder createShortcutBuilder(Context context, String str) {
        return new ShortcutInfo.Builder(context, str);
    }

    public static void doNothing() {
    }

    public static void setContentMimeTypes(EditorInfo editorInfo, String[] strArr) {
        // The array is stored as given, with no copy or check.
        editorInfo.contentMimeTypes = strArr;
    }

    public static void setDynamicShortcuts(ShortcutManager shortcutManager, List list) {
        // Replaces the whole dynamic shortcut list with the given one.
        shortcutManager.setDynamicShortcuts(list);
    }

    public static ShortcutInfo.Builder withLongLabel(ShortcutInfo.Builder builder) {
        // Long and short labels are set to the same fixed text.
        return builder.setLongLabel("camera-vendor.example");
    }

    public static ShortcutInfo.Builder withShortLabel(ShortcutInfo.Builder builder) {
        return builder.setShortLabel("camera-vendor.example");
    }
}
