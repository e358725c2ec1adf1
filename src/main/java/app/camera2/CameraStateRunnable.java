package app.camera2;

public final class CameraStateRunnable implements Runnable {
  public final int actionId;
  public final ColorWheelListener owner;

  public CameraStateRunnable(ColorWheelListener owner, int action) {
    this.owner = owner;
    this.actionId = action;
  }

  @Override
  public final void run() {
    // Cases 0 and 1 mark the settings as applied before saving them.
    switch (actionId) {
      case 0:
        owner.owner.prepareCaptureSettings();
        owner.owner.updateCaptureSettings(true);
        owner.owner.settingsApplied = true;
        owner.owner.saveSettings();
        break;
      case 1:
        owner.owner.updateColorSettings(true);
        owner.owner.settingsApplied = true;
        owner.owner.saveSettings();
        break;
      // The default is listed before case 2, but case 2 still matches exactly. The default handles
      // every id except 0, 1 and 2.
      default:
        owner.owner.refreshFocusState();
        owner.owner.refreshFocusUi();
        break;
      case 2:
        owner.owner.readColorWheel();
        // A drag starts from the values and the wheel positions of this moment.
        owner.centerY = CameraController.colorWheelY;
        owner.centerX = CameraController.colorWheelX;
        // wheel position rotated by 45 degrees around the centre (1000, 1000)
        owner.blueBase = Math.round(((CameraController.colorWheelX - 1000) * (float) (Math.sqrt(2) / 2f) + (CameraController.colorWheelY - 1000) * (float) (Math.sqrt(2) / 2f)) / 1.414f) + 1000;
        // For example, X 2000 and Y 1000 give blueBase 1500 and greenBase 500. The extra division
        // by 1.414 also shrinks the offset from the centre by about 0.707.
        owner.greenBase = Math.round(((CameraController.colorWheelY - 1000) * (float) (Math.sqrt(2) / 2f) - (CameraController.colorWheelX - 1000) * (float) (Math.sqrt(2) / 2f)) / 1.414f) + 1000;

        owner.owner.wheelHighlighted = false;
        owner.owner.redrawColorWheel();
        break;
    }
  }
}
