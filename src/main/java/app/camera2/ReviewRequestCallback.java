/*
 * Records that the review request has run: when the review task completes, whatever its result,
 * "reviewrequested" is stored as true and committed synchronously through the given editor.
 */
package app.camera2;

import android.content.SharedPreferences;

import app.math.ReviewCallback;
import app.math.Task;

public final class ReviewRequestCallback implements ReviewCallback {
    public final SharedPreferences.Editor editor;

    public ReviewRequestCallback(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onComplete(Task task1) {
        editor.putBoolean("reviewrequested", true);
        editor.commit();
    }
}
