package review;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.math.ReviewTaskResult;
import app.tasks.CompletedTasks;

/**
 * Stand-in for the store's in-app review service, which the review manager (CallbackWrapper kind
 * 1) asks (the store isn't on this machine). It hands out review information at once: a dialog
 * to show, whose page is an empty intent; the dialog activity stand-in shows nothing and reports
 * back.
 */
public final class ReviewCallback {
    public final Context context;

    public ReviewCallback(Context context) {
        this.context = context;
    }

    public final ReviewTaskResult<ReviewInfoImpl> requestReviewFlow() {
        PendingIntent page = PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        return CompletedTasks.completed(new ReviewInfoImpl(page, false));
    }
}
