package review;

import android.app.PendingIntent;

/**
 * Review information: the intent that shows the review dialog, and skipFlow when there is no
 * dialog to show.
 */
public final class ReviewInfoImpl extends Marker {
    public final PendingIntent intentExtra;
    public final boolean skipFlow;

    public ReviewInfoImpl(PendingIntent intentExtra, boolean skipFlow) {
        this.intentExtra = intentExtra;
        this.skipFlow = skipFlow;
    }
}
