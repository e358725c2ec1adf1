package app.camera2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The layer over the preview that shows where a double tap focused (GestureDispatcher kind 0):
 * a ring at markerX, markerY while markerVisible is set. markerMode is the tap mode it was placed
 * with; mode 4 (focus and exposure) draws a second, inner ring.
 */
public final class TapMarkerView extends View {
    public int markerMode;
    public float markerX;
    public float markerY;
    public boolean markerVisible;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TapMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xFFFFD740);
        paint.setStrokeWidth(3.0f * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!markerVisible) return;
        float radius = 36.0f * getResources().getDisplayMetrics().density;
        canvas.drawCircle(markerX, markerY, radius, paint);
        if (markerMode == 4) canvas.drawCircle(markerX, markerY, radius / 3.0f, paint);
    }
}
