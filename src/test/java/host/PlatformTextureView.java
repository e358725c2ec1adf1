package host;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextureView;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The platform's part of a TextureView, which Robolectric leaves out: on a device the view makes
 * its SurfaceTexture at its first draw once it is attached and laid out with a size, and hands it
 * to its listener (onSurfaceTextureAvailable). Robolectric draws no hardware layer, so this shadow
 * does that on the view's next frame after it is attached or gets its size. The view's own detach
 * hands the texture back (onSurfaceTextureDestroyed), as on a device.
 */
@Implements(TextureView.class)
public class PlatformTextureView extends ShadowTextureView {
    @Implementation
    protected void onAttachedToWindow() {
        reflector(TextureViewReflector.class, realView).onAttachedToWindow();
        realView.post(this::firstDraw);
    }

    @Implementation
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        reflector(TextureViewReflector.class, realView).onSizeChanged(width, height, oldWidth, oldHeight);
        realView.post(this::firstDraw);
    }

    private void firstDraw() {
        TextureView view = (TextureView) realView;
        if (view.getSurfaceTexture() != null || !view.isAttachedToWindow() || view.getWidth() == 0 || view.getHeight() == 0) return;
        SurfaceTexture texture = new SurfaceTexture(false);
        texture.setDefaultBufferSize(view.getWidth(), view.getHeight());
        reflector(TextureViewReflector.class, view).setSurface(texture);
        if (view.getSurfaceTextureListener() != null) {
            view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, view.getWidth(), view.getHeight());
        }
    }

    @ForType(TextureView.class)
    interface TextureViewReflector {
        @Direct
        void onAttachedToWindow();

        @Direct
        void onSizeChanged(int width, int height, int oldWidth, int oldHeight);

        @Accessor("mSurface")
        void setSurface(SurfaceTexture texture);
    }
}
