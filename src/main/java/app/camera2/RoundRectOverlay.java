/*
 * View that draws the outline of the rounded rectangle given through setRect, in a color given as
 * a resource id, with a corner radius scaled by offset.
 */
package app.camera2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import lw.brivirio.mcpro24fps.R;
import androidx.core.content.ContextCompat;

public final class RoundRectOverlay extends View {
    /**
     * Holds a color resource id, not an ARGB value, and onDraw resolves it through ContextCompat
     * on every draw.
     */
    public int color;
    public Rect rect;
    /**
     * Corner radius multiplier: the radius is 12 × offset, so the default of 2 gives 24 px.
     */
    public float offset;
    public final Paint paint;
    public RectF rectF;

    @SuppressWarnings("unused")
    public RoundRectOverlay(Context context) {
        super(context);
        this.paint = new Paint();
        this.rect = new Rect(0, 0, 0, 0);
        this.rectF = new RectF(this.rect);
        this.color = R.color.gold;
        this.offset = 2.0f;
    }
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(Color.TRANSPARENT);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setColor(ContextCompat.getColor(this.getContext(), this.color));
        this.paint.setStrokeWidth(6.0f);
        canvas.drawRoundRect(this.rectF, 12.0f * this.offset, 12.0f * this.offset, this.paint);
    }
    public void setColor(int color) { this.color = color; }
    public void setOffset(float offset) { this.offset = offset; }

    public Rect getRect() {
        return this.rect;
    }

    /**
     * rectF is rebuilt only here, so changes made to the Rect returned by getRect are not drawn
     * until that Rect is passed back in.
     */
    public void setRect(Rect rect) {
        this.rect = rect;
        this.rectF = new RectF(this.rect);
    }
}
