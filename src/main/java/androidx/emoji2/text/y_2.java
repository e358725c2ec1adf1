/*
 * Abstract replacement span that measures and draws its text range with the supplied paint.
 */
package androidx.emoji2.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * A span that draws one emoji in place of its text.
 */
public abstract class y_2 extends ReplacementSpan {
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Width is the measured text width rounded to whole pixels; fm is left unchanged.
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Draws at baseline y; top and bottom are not used.
        canvas.drawText(text, start, end, x, y, paint);
    }
}
