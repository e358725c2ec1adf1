/*
 * Fills four TextViews with prepared strings and attaches a container view to the owner's
 * overlayContainer. It is meant to run as a Runnable, for example posted to the UI thread. All
 * values are fixed at construction, and run only acts while the owner's uiVisible flag is set.
 */
package app.camera2;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class StatusUpdater implements Runnable {
    public final LinearLayout container;
    public final CameraController owner;
    public final TextView titleView;
    public final String titleText;
    public final TextView valueView;
    public final String valueText;
    public final TextView detailView;
    public final String detailText;
    public final TextView extraView;
    public final String extraText;

    public StatusUpdater(CameraController owner, TextView titleView, String titleText, TextView valueView, String valueText, TextView detailView, String detailText, TextView extraView, String extraText, LinearLayout container) {
        this.owner = owner;
        this.titleView = titleView;
        this.titleText = titleText;
        this.valueView = valueView;
        this.valueText = valueText;
        this.detailView = detailView;
        this.detailText = detailText;
        this.extraView = extraView;
        this.extraText = extraText;
        this.container = container;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CameraController cameraController = this.owner;
        // When uiVisible is false, nothing changes: the texts are not set and the container is not
        // attached.
        if (cameraController.uiVisible) {
            this.titleView.setText(this.titleText);
            this.valueView.setText(this.valueText);
            this.detailView.setText(this.detailText);
            this.extraView.setText(this.extraText);
            // addView throws IllegalStateException if the container already has a parent, so each
            // instance can attach it only once.
            cameraController.overlayContainer.addView(this.container);
        }
    }
}
