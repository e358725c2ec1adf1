/*
 * Dismiss handler that has the controller's renderer release its preview surface when a renderer
 * exists, then clears the controller's presentation reference.
 */
package app.camera2;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
	public final CameraController camera;

	public DismissListener(CameraController camera) {
		this.camera = camera;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		CameraController cameraActivity = this.camera;
		FrameCounter frameCounter = cameraActivity.renderer;
		if (frameCounter != null) {
			frameCounter.releasePreviewSurface();
		}
		cameraActivity.presentation = null;
	}
}
