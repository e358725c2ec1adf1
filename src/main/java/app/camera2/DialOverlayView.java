package app.camera2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The rotary ISO dial drawn over the preview: tick marks turned by rotation (degrees) and the value
 * in the middle. DialTouchListener sets the fields and marks it invalidated; touching draws the
 * ring brighter.
 */
public final class DialOverlayView extends View {
    public float rotation;
    public String valueText = "";
    public boolean invalidated;
    public boolean touching;
    private boolean highSpeed;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DialOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** While dragged the dial redraws on every change, otherwise only when invalidated. */
    public void setHighSpeed(boolean fast) {
        highSpeed = fast;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2.0f;
        float cy = getHeight() / 2.0f;
        float r = Math.min(cx, cy) * 0.8f;
        paint.setColor(touching ? Color.WHITE : Color.GRAY);
        paint.setStrokeWidth(highSpeed ? 3.0f : 2.0f);
        canvas.save();
        canvas.rotate(rotation, cx, cy);
        for (int i = 0; i < 36; i++) {
            canvas.drawLine(cx, cy - r, cx, cy - r + (i % 3 == 0 ? r * 0.12f : r * 0.06f), paint);
            canvas.rotate(10.0f, cx, cy);
        }
        canvas.restore();
        paint.setTextSize(r * 0.25f);
        canvas.drawText(valueText == null ? "" : valueText, cx, cy + r * 0.08f, paint);
        invalidated = false;
    }
}
