/*
 * Fills a set of stats text views with prepared strings, then inserts their container at index 0
 * of the CameraController's stats layout, so the newest entry comes first. noteLabel is never
 * shown; it only decides whether noteView is styled and given noteText.
 */
package app.camera2;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class StatsViewUpdater implements Runnable {
    public final CameraController owner;
    public final TextView titleView;
    public final String titleText;
    public final TextView valueView;
    public final String valueText;
    public final String noteLabel;
    public final TextView noteView;
    public final String noteText;
    public final TextView extraView;
    public final String extraText;
    public final LinearLayout container;


    public StatsViewUpdater(CameraController owner, TextView titleView, String titleText, TextView valueView, String valueText, String noteLabel, TextView noteView, String noteText, TextView extraView, String extraText, LinearLayout container) {
        this.owner = owner;
        this.titleView = titleView;
        this.titleText = titleText;
        this.valueView = valueView;
        this.valueText = valueText;
        this.noteLabel = noteLabel;
        this.noteView = noteView;
        this.noteText = noteText;
        this.extraView = extraView;
        this.extraText = extraText;
        this.container = container;
    }

    @Override
    public final void run() {
        TextView noteView = this.noteView;
        // Any exception in these steps, such as adding a container that already has a parent, is
        // swallowed, and the steps after it are skipped.
        try {
            this.titleView.setText(titleText);
            this.valueView.setText(valueText);
            // Without noteLabel, noteView keeps its current text and style.
            if (noteLabel != null) {
                noteView.setPadding(18, 18, 18, 18);
                noteView.setTextSize(14.0f);
                noteView.setTextColor(-3355444);
                noteView.setText(noteText);
            }
            this.extraView.setText(extraText);
            this.owner.statsLayout.addView(container, 0);
        } catch (Exception ignored) {
        }
    }
}
