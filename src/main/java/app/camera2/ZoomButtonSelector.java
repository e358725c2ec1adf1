/*
 * Marks the zoom button for one zoom value. Every view in zoomButtonBar is deselected, then the
 * one tagged "zoomvalue" plus the float value, such as "zoomvalue2.0" for 2f, is selected; if no
 * view has that tag, none stays selected.
 */
package app.camera2;

import android.widget.Button;

public final class ZoomButtonSelector implements Runnable {
  public final CameraController controller;
  public final float zoomValue;

  public ZoomButtonSelector(CameraController controller, float zoomValue) {
    this.controller = controller;
    this.zoomValue = zoomValue;
  }

  @Override
  public final void run() {
    controller.zoomButtonBar.dispatchSetSelected(false);
    Button selected = controller.zoomButtonBar.findViewWithTag("zoomvalue" + zoomValue);
    if (selected != null) {
      selected.setSelected(true);
    }
  }
}
