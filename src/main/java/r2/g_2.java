package r2;

import android.content.Context;

/**
 * The app as the installations service sees it: its context a and its name.
 */
public final class g_2 {
    public final Context a;
    public final String name;
    private boolean deleted;

    public g_2(Context a, String name) {
        this.a = a;
        this.name = name;
    }

    /**
     * Throws once the app was deleted.
     */
    public final void a() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    /**
     * The key its stored files are named with.
     */
    public final String d() {
        return name;
    }
}
