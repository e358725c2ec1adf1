/*
 * Forwards preview surface events from a TextureView to a CameraController. When the surface
 * becomes available, the controller's preview setup starts, and each new frame drives a frame
 * counter kept on the controller.
 */
package app.camera2;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public final class CameraTextureListener implements TextureView.SurfaceTextureListener {
    public final CameraController controller;

    public CameraTextureListener(CameraController controller) {
        this.controller = controller;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        // Returning false means the view does not release the SurfaceTexture itself; releasing it
        // is left to its owner.
        return false;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture texture) {
        // While counting is on, the count passes frameRate on frame frameRate + 1 (the 25th frame
        // at 24 fps). That sets frameCountReached and turns counting off with the count reset to
        // 0.
        if (controller.frameCountingState == 1) {
            controller.countedFrames += 1;
            if (controller.countedFrames > CameraController.frameRate) {
                controller.frameCountReached = true;
                controller.frameCountingState = 0;
                controller.countedFrames = 0;
            }
        }
        // Unless holdFrameCount is set, the reached flag is cleared again in the same callback.
        if (controller.frameCountReached && !controller.holdFrameCount) {
            controller.frameCountReached = false;
        }
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        controller.onPreviewSurfaceReady();
    }
}
