/*
 * Shows a SurfaceView whose size, margins, pivot and scale are stored in fields and applied on the
 * next onDraw through the layoutPending and transformPending flags. The holder is captured in
 * surfaceCreated, and getSurface returns null until then. A stored fixed buffer size is applied at
 * once when a holder exists and again on every surfaceChanged. Surface creation and destruction
 * are forwarded to a TaskListener, calling onDone and execute respectively.
 */
package app.camera2;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

public final class PreviewSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    public Size contentSize;
    public SurfaceHolder holder;
    /**
     * When true, the next onDraw copies contentSize into the width and height and offsetSize into
     * the left and top margins.
     */
    public boolean layoutPending;
    public Size offsetSize;
    public float pivotX;
    public float pivotY;
    public TaskListener renderCallbacks;
    public float scale;
    public Size fixedSize = null;
    /**
     * When true, the next onDraw applies pivotX, pivotY and the same scale to both axes.
     */
    public boolean transformPending = false;

    public PreviewSurfaceView(Context context) {
        super(context);
    }

    public final Surface getSurface() {
        SurfaceHolder surfaceHolder = this.holder;
        if (surfaceHolder != null) {
            return surfaceHolder.getSurface();
        }
        return null;
    }

    public final SurfaceHolder getSurfaceHolder() {
        return this.holder;
    }

    @Override // android.view.View
    public final boolean hasOverlappingRendering() {
        return false;
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A SurfaceView skips onDraw by default, and the deferred layout and transform below
        // depend on onDraw running.
        setWillNotDraw(false);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        // Rule constants 20 and 10 are RelativeLayout.ALIGN_PARENT_START and ALIGN_PARENT_TOP, so
        // the margins set in onDraw offset the view from the parent's top-start corner.
        layoutParams.addRule(20, -1);
        layoutParams.addRule(10, -1);
        setLayoutParams(layoutParams);
        new Size(getWidth(), getHeight());
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.layoutPending) {
            // If either size is still null, no layout is applied, yet the flag is still cleared
            // below, so the request is dropped rather than retried.
            if (this.contentSize != null && this.offsetSize != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
                layoutParams.width = this.contentSize.getWidth();
                layoutParams.height = this.contentSize.getHeight();
                layoutParams.leftMargin = this.offsetSize.getWidth();
                layoutParams.topMargin = this.offsetSize.getHeight();
                setLayoutParams(layoutParams);
            }
            this.layoutPending = false;
        }
        if (this.transformPending) {
            setPivotX(this.pivotX);
            setPivotY(this.pivotY);
            // Equal X and Y scale keeps the aspect ratio; a scale of 2.0 with pivot (0,0) doubles
            // the view toward the bottom-right.
            setScaleX(this.scale);
            setScaleY(this.scale);
            this.transformPending = false;
        }
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public final void setRenderCallbacks(TaskListener callbacks) {
        this.renderCallbacks = callbacks;
    }

    /**
     * The size must be non-null. It is kept so that surfaceChanged can re-apply it even when no
     * holder exists yet.
     */
    public final void setSurfaceSize(Size size) {
        this.fixedSize = size;
        SurfaceHolder surfaceHolder = this.holder;
        if (surfaceHolder != null) {
            surfaceHolder.setFixedSize(size.getWidth(), this.fixedSize.getHeight());
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        SurfaceHolder currentHolder = this.holder;
        // Re-applies the stored size after every change, so a 1280x720 buffer stays at 1280x720
        // even when the view itself is resized.
        if (currentHolder != null && this.fixedSize != null) {
            currentHolder.setFixedSize(this.fixedSize.getWidth(), this.fixedSize.getHeight());
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        // This is the only place the holder is assigned, and the listener is notified only after
        // the assignment, so getSurface works inside onDone.
        this.holder = surfaceHolder;
        TaskListener callbacks = this.renderCallbacks;
        if (callbacks != null) {
            callbacks.onDone();
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        TaskListener callbacks = this.renderCallbacks;
        if (callbacks != null) {
            callbacks.execute();
        }
    }
}
