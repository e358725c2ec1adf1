/*
 * Surface view that reports its surface lifecycle to a TaskListener and can paint an overlay above
 * the surface. surfaceCreated clears newCreation and calls onDone, and surfaceDestroyed calls
 * execute. getSurfaceHolder hands out the holder only once newCreation is false, so callers get
 * null until the first surface exists. surfaceDestroyed leaves newCreation as it is; only
 * setNewCreation(true) makes getSurfaceHolder return null again. setTestinfo toggles the overlay
 * and redraws.
 */
package app.camera2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * SurfaceView that reports surface creation and destruction to an TaskListener. It can also draw
 * a translucent overlay with three fixed lines of text.
 */
public final class PreviewView extends SurfaceView implements SurfaceHolder.Callback {
    public final Paint primaryPaint;
    public final Paint secondaryPaint;
    public final Paint tertiaryPaint;
    public final SurfaceHolder holder;
    public final Rect primaryBounds;
    public final Rect secondaryBounds;
    public final Rect tertiaryBounds;
    public final Rect viewBounds;
    public final Paint backgroundPaint;
    public final int baseSize;
    public final String primaryText;
    public final String secondaryText;
    public final String tertiaryText;
    /**
     * May be null or replaced at any time through setRenderCallbacks; each callback checks for
     * null before calling it.
     */
    public TaskListener renderCallbacks;
    public boolean testInfoEnabled;
    /**
     * True from construction until surfaceCreated, and the only gate on getSurfaceHolder.
     */
    public boolean newCreation;

    public PreviewView(final Context context, final TaskListener renderCallbacks) {
        super(context);
        this.primaryPaint = new Paint();
        this.secondaryPaint = new Paint();
        this.tertiaryPaint = new Paint();
        this.primaryBounds = new Rect();
        this.secondaryBounds = new Rect();
        this.tertiaryBounds = new Rect();
        this.viewBounds = new Rect();
        this.baseSize = 100;
        this.primaryText = "Эта версия не предназначена для полноценной работы.";
        this.secondaryText = "Все, что работает здесь, может работать в обычной версии,";
        this.tertiaryText = "при условии, что аппарат не имеет критических изменений прошивки.";
        this.testInfoEnabled = false;
        this.newCreation = true;
        this.renderCallbacks = renderCallbacks;
        (this.backgroundPaint = new Paint()).setARGB(100, 200, 0, 0);
        // Together with the ARGB call above this gives a red fill at alpha 100 of 255, so the
        // preview shows through the overlay.
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setStrokeWidth(2.0f);
        (this.holder = this.getHolder()).addCallback(this);
        // Registering this view as its holder's callback just above routes the surface lifecycle
        // to renderCallbacks; format 1 is PixelFormat.RGBA_8888.
        this.holder.setFormat(1);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // SurfaceView sets willNotDraw by default, which would skip onDraw; clearing it lets the
        // overlay be painted.
        this.setWillNotDraw(false);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (this.testInfoEnabled) {
            final float width = (float)this.getWidth();
            final float height = (float)this.getHeight();
            canvas.drawRect(new Rect(0, 0, Math.round(width), Math.round(height)), this.backgroundPaint);
            // One size from e_2.h, given the view width, 3840 and baseSize, is shared by all three
            // lines; -1 as the colour is opaque white.
            final int intValue = androidx.activity.e_2.h(width, 3840.0f, this.baseSize);
            this.primaryPaint.setTextAlign(Paint.Align.LEFT);
            this.primaryPaint.setColor(-1);
            this.primaryPaint.setTextSize((float)intValue);
            this.secondaryPaint.setTextAlign(Paint.Align.LEFT);
            this.secondaryPaint.setColor(-1);
            this.secondaryPaint.setTextSize((float)intValue);
            this.tertiaryPaint.setTextAlign(Paint.Align.LEFT);
            this.tertiaryPaint.setColor(-1);
            this.tertiaryPaint.setTextSize((float)intValue);
            this.viewBounds.set(0, 0, (int)width, (int)height);
            // Three lines centred horizontally and stacked around the vertical centre
            this.primaryPaint.getTextBounds(this.primaryText, 0, this.primaryText.length(), this.primaryBounds);
            // x centres the text box: half the view width minus half the text width minus the
            // bounds' left offset. Example: width 1000, text width 400 and left 2 give 500 - 200 -
            // 2 = 298.
            final float x = this.viewBounds.width() / 2.0f - this.primaryBounds.width() / 2.0f - this.primaryBounds.left;
            // y is the baseline that centres the text box vertically; the bottom offset is
            // subtracted because text bounds are measured from the baseline.
            final float y = this.viewBounds.height() / 2.0f + this.primaryBounds.height() / 2.0f - this.primaryBounds.bottom;
            this.secondaryPaint.getTextBounds(this.secondaryText, 0, this.secondaryText.length(), this.secondaryBounds);
            final float x2 = this.viewBounds.width() / 2.0f - this.secondaryBounds.width() / 2.0f - this.secondaryBounds.left;
            // Each later line sits twice the height of each line above it lower, which leaves a
            // one-line gap between lines.
            final float y2 = this.viewBounds.height() / 2.0f + this.secondaryBounds.height() / 2.0f - this.secondaryBounds.bottom + this.primaryBounds.height() * 2.0f;
            this.tertiaryPaint.getTextBounds(this.tertiaryText, 0, this.tertiaryText.length(), this.tertiaryBounds);
            final float x3 = this.viewBounds.width() / 2.0f - this.tertiaryBounds.width() / 2.0f - this.tertiaryBounds.left;
            final float y3 = this.viewBounds.height() / 2.0f + this.tertiaryBounds.height() / 2.0f - this.tertiaryBounds.bottom + this.primaryBounds.height() * 2.0f + this.secondaryBounds.height() * 2;
            final float n = this.primaryBounds.height() * 2.0f + this.secondaryBounds.height() * 2.0f + this.tertiaryBounds.height();
            canvas.drawText(this.tertiaryText, x3, y3 - n / 2.0f, this.tertiaryPaint);
            canvas.drawText(this.primaryText, x, y - n / 2.0f, this.primaryPaint);
            canvas.drawText(this.secondaryText, x2, y2 - n / 2.0f, this.secondaryPaint);
        }
    }

    @Override
    public final void surfaceCreated(final SurfaceHolder surfaceHolder) {
        // Cleared before onDone, so the callback can already get the holder from getSurfaceHolder.
        this.newCreation = false;
        if (this.renderCallbacks != null) {
            this.renderCallbacks.onDone();
        }
    }

    @Override
    public final void surfaceChanged(final SurfaceHolder surfaceHolder, final int format, final int width, final int height) {
    }

    @Override
    public final void surfaceDestroyed(final SurfaceHolder surfaceHolder) {
        if (this.renderCallbacks != null) {
            this.renderCallbacks.execute();
        }
    }

    public SurfaceHolder getSurfaceHolder() {
        if (!this.newCreation) {
            return this.holder;
        }
        return null;
    }

    public void setNewCreation(final boolean b) {
        this.newCreation = b;
    }

    public void setRenderCallbacks(final TaskListener renderCallbacks) {
        this.renderCallbacks = renderCallbacks;
    }

    public void setTestinfo(final boolean enabled) {
        this.testInfoEnabled = enabled;
        // invalidate schedules onDraw, so the overlay appears or disappears at once.
        this.invalidate();
    }
}
