package androidx.activity;

import android.app.Activity;

/**
 * An activity whose back press falls back to the platform default, which finishes it.
 */
public class j_2 extends Activity {
    public static void f(j_2 activity) {
        activity.defaultBackPressed();
    }

    final void defaultBackPressed() {
        super.onBackPressed();
    }
}
