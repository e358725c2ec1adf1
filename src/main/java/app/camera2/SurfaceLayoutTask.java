/*
 * Runnable that applies a Size to one of three targets by mode. Mode 0 fixes the preview surface's
 * buffer size and may update the GL crop. Mode 1 hands the size to surfaceHost. Other modes resize
 * and position the presentation window and refresh its proportions.
 */
package app.camera2;

import android.util.Size;
import android.view.Gravity;

public final class SurfaceLayoutTask implements Runnable {
    public final Size size;
    public final CameraController owner;
    public final int mode;

    public SurfaceLayoutTask(final int mode, final Size size, final CameraController owner) {
        this.mode = mode;
        this.owner = owner;
        this.size = size;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // getSurfaceHolder returns null until the surface has been created, so the fixed
                // size is skipped until then.
                if (this.owner.presentation.previewView != null && this.owner.presentation.previewView.getSurfaceHolder() != null) {
                    this.owner.presentation.previewView.getSurfaceHolder().setFixedSize(this.size.getWidth(), this.size.getHeight());
                }
                // The crop is updated only when glMode is 1, displayMode is 2, and both renderer
                // and its glPrograms exist.
                if (CameraController.glMode.equals(1) && CameraController.displayMode == 2 && this.owner.renderer != null && this.owner.renderer.glPrograms != null) {
                    this.owner.renderer.glPrograms.updateCropSize();
                }
                break;
            }
            case 1: {
                if (this.owner.surfaceHost != null) {
                    this.owner.surfaceHost.setSurfaceSize(this.size);
                }
                break;
            }
            default: {
                this.owner.presentation.getWindow().setLayout(this.size.getWidth(), this.size.getHeight());
                // displayMode 1 centres the window and also makes it fullscreen below; every other
                // display mode uses gravity -1.
                if (CameraController.displayMode == 1) {
                    this.owner.presentation.getWindow().setGravity(Gravity.CENTER);
                }
                else {
                    this.owner.presentation.getWindow().setGravity(-1);
                }
                if (CameraController.displayMode == 1) {
                    // FLAG_FULLSCREEN
                    this.owner.presentation.getWindow().setFlags(1024, 1024);
                }
                // Proportions and refreshLayout are applied only when gridOverlay exists; within
                // that, proportionView may be absent.
                if (this.owner.gridOverlay != null) {
                    final Size proportions = this.owner.gridOverlay.getProportions();
                    if (this.owner.presentation.proportionView != null) {
                        this.owner.presentation.proportionView.setProportions(proportions.getWidth(), proportions.getHeight());
                    }
                    this.owner.refreshLayout();
                    break;
                }
                break;
            }
        }
    }
}
