/*
 * Routes long presses on camera controls, by view id, to CameraController actions.
 */
package app.camera2;

import android.view.View;

import lw.brivirio.mcpro24fps.R;

public final class ControlLongClickListener implements View.OnLongClickListener {
   public final CameraController controller;

   public ControlLongClickListener(CameraController controller) {
      this.controller = controller;
   }

   @Override
   public final boolean onLongClick(View view) {
      // Returns true for every view, including ids not listed, so the long press is always
      // consumed and no click follows it.
      switch(view.getId()) {
          case R.id.focus_manual:
              CameraController.onFocusManualLongClick(controller);
              break;
          case R.id.focus_zoom:
              CameraController.openFocusZoom(controller, true);
              break;
          case R.id.iso_up:
          case R.id.iso_down:
              // Long press on the ISO buttons is consumed without an action.
              break;
          case R.id.set_screen_lut:
          case R.id.set_screen_lut2:
              CameraController.onScreenLutLongClick(controller);
              break;
          case R.id.video:
              controller.onVideoLongClick();
              break;
      }

      return true;
   }
}
