package app.camera2;

import android.view.View;

/**
 * The mechanical zoom speed control. It is switched inactive while the zoom limit panel is open,
 * so that the limit panel's wheels get the touches.
 */
public final class MechaZoomPanel {
    public final View view;
    public boolean active = true;

    public MechaZoomPanel(View view) {
        this.view = view;
    }

    public void setActive(boolean active) {
        this.active = active;
        view.setEnabled(active);
        view.setAlpha(active ? 1.0f : 0.5f);
    }
}
