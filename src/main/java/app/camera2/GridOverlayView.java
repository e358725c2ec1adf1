/*
 * Draws a composition guide over its area: one of several line layouts chosen by type, optionally
 * confined to a centred proportionWidth:proportionHeight frame with the outside shaded. onDraw
 * calls drawOverlay twice on the same canvas, a wide stroke and then a narrow one in a second
 * colour. drawOverlay wraps the guide in save/restore, so the frame translation and the spiral
 * rotations never reach the border pass. It resets the paint's colour, width, alpha and style at
 * the start of each call because the border pass leaves the paint set to fill.
 */
package app.camera2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Size;
import android.view.View;

public final class GridOverlayView extends View {
    public final Paint paint;
    public final RectF rect;
    /**
     * 0, or any value outside 1 to 11, draws no guide lines; the border still applies.
     */
    public Integer type;
    public Boolean border;
    public Boolean crop;
    /**
     * Frame ratio used only when border is true; it defaults to 16:9 and is applied in the view's
     * orientation.
     */
    public Integer proportionWidth;
    public Integer proportionHeight;

    public GridOverlayView(Context context) {
        super(context);
        paint = new Paint();
        rect = new RectF();
        type = 0;
        border = false;
        crop = false;
        proportionWidth = 16;
        proportionHeight = 9;
    }

    public final void drawOverlay(Canvas canvas, int width, int height, int color, float strokeWidth) {
        canvas.save();
        // The guide starts 2 px smaller than the view on each axis.
        int w = width - 2;
        int h = height - 2;
        // Fits the ratio with its long side along the view's long side by shrinking one axis.
        // Example: a 1080 x 1080 view at 16:9 keeps w = 1078 and sets h = round(1080 * 9 / 16) - 2
        // = 606, then translates right by 1 and down by 237.
        if (border) {
            if (width >= height) {
                if (((float) width) / ((float) height) > ((float) proportionWidth) / ((float) proportionHeight)) {
                    w = Math.round(((float) (height * proportionWidth)) / ((float) proportionHeight)) - 2;
                } else {
                    h = Math.round(((float) (width * proportionHeight)) / ((float) proportionWidth)) - 2;
                }
            } else if (((float) height) / ((float) width) > ((float) proportionWidth) / ((float) proportionHeight)) {
                h = Math.round(((float) (width * proportionWidth)) / ((float) proportionHeight)) - 2;
            } else {
                w = Math.round(((float) (height * proportionHeight)) / ((float) proportionWidth)) - 2;
            }
            // Integer division centres the frame; with an odd margin the extra pixel goes to the
            // far side.
            canvas.translate((float) ((width - w) / 2), (float) ((height - h) / 2));
        }
        Paint paint = this.paint;
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        // Applied after setColor, so it replaces the colour's own alpha.
        paint.setAlpha(200);
        paint.setStyle(Paint.Style.STROKE);
        if (type > 0) {
            int tmp = type;
            // Type 1 splits each axis into thirds; every line stops 1 px short of w or h.
            if (tmp == 1) {
                float right = w;
                float x = right / 3.0f;
                float bottom = h;
                float lineBottom = bottom - 1.0f;
                canvas.drawLine(x, 0.0f, x, lineBottom, paint);
                x = right * 2.0f / 3.0f;
                canvas.drawLine(x, 0.0f, x, lineBottom, paint);
                float y = bottom / 3.0f;
                float lineRight = right - 1.0f;
                canvas.drawLine(0.0f, y, lineRight, y, paint);
                y = bottom * 2.0f / 3.0f;
                canvas.drawLine(0.0f, y, lineRight, y, paint);
            } else if (tmp == 2) {
                float right = w;
                float x = right / 2.618f;
                float bottom = h;
                float lineBottom = bottom - 1.0f;
                canvas.drawLine(x, 0.0f, x, lineBottom, paint);
                x = right * 1.618f / 2.618f;
                canvas.drawLine(x, 0.0f, x, lineBottom, paint);
                float y = bottom / 2.618f;
                float lineRight = right - 1.0f;
                canvas.drawLine(0.0f, y, lineRight, y, paint);
                y = bottom * 1.618f / 2.618f;
                canvas.drawLine(0.0f, y, lineRight, y, paint);
            } else if (tmp == 3 || tmp == 4) {
                float right = w;
                float x = right / 4.0f;
                float bottom = h;
                float lineBottom = bottom - 1.0f;
                canvas.drawLine(x, 0.0f, x, lineBottom, paint);
                x = right / 2.0f;
                canvas.drawLine(x, 0.0f, x, lineBottom, paint);
                x = right * 3.0f / 4.0f;
                canvas.drawLine(x, 0.0f, x, lineBottom, paint);
                float y = bottom / 2.0f;
                float lineRight = right - 1.0f;
                canvas.drawLine(0.0f, y, lineRight, y, paint);
                if (type.equals(4)) {
                    y = bottom / 4.0f;
                    canvas.drawLine(0.0f, y, lineRight, y, paint);
                    y = bottom * 3.0f / 4.0f;
                    canvas.drawLine(0.0f, y, lineRight, y, paint);
                }
            } else if (tmp == 5) {
                float right = w;
                float x = right / 2.0f;
                float bottom = h;
                canvas.drawLine(x, 0.0f, x, bottom - 1.0f, paint);
                float y = bottom / 2.0f;
                canvas.drawLine(0.0f, y, right - 1.0f, y, paint);
            } else if (tmp == 6 || tmp == 7 || tmp == 8 || tmp == 9) {
                // In portrait, points are scaled by h/w on x and by w/h on y about the centre,
                // then rotated 90 degrees, so the landscape layout fills the tall frame.
                if (w < h) {
                    float right = w;
                    float centerX = right * 0.5f;
                    float bottom = h;
                    float centerY = bottom * 0.5f;
                    canvas.rotate(90.0f, centerX, centerY);
                    canvas.scale(bottom / right, right / bottom, centerX, centerY);
                }
                tmp = type;
                // Type 7 mirrors left-right, type 8 rotates 180 degrees and type 9 flips
                // top-bottom, each about the frame centre; type 6 keeps the base orientation.
                if (tmp != 7) {
                    if (tmp != 8) {
                        if (tmp == 9) {
                            canvas.scale(1.0f, -1.0f, ((float) w) * 0.5f, ((float) h) * 0.5f);
                        }
                    } else {
                        canvas.rotate(180.0f, ((float) w) * 0.5f, ((float) h) * 0.5f);
                    }
                } else {
                    canvas.scale(-1.0f, 1.0f, ((float) w) * 0.5f, ((float) h) * 0.5f);
                }
                // Golden spiral built from nested golden rectangles
                float right = w;
                // Each step cuts a 0.618 share from the remaining rectangle and draws a 90-degree
                // arc in the piece it leaves, with start angles stepping 180, 270, 0 and 90. Each
                // arc's bounding box is twice that piece, so only one quadrant of the ellipse
                // shows.
                float splitX1 = right * 0.618f;
                float bottom = h;
                RectF rectF = this.rect;
                rectF.set(0.0f, 1.0f, splitX1 * 2.0f, bottom * 2.0f);
                canvas.drawArc(rectF, 180.0f, 90.0f, false, paint);
                canvas.drawLine(splitX1, 0.0f, splitX1, bottom, paint);
                float arcW2 = splitX1 / 0.618f - splitX1;
                float splitY1 = bottom * 0.618f;
                rectF.set(right - arcW2 * 2.0f, 1.0f, right, splitY1 * 2.0f);
                canvas.drawArc(rectF, 270.0f, 90.0f, false, paint);
                if (w < h) {
                    // In portrait the non-uniform scale shrinks horizontal line thickness by w/h,
                    // so this horizontal divider gets its stroke multiplied by h/w, and the width
                    // is restored right after.
                    paint.setStrokeWidth(strokeWidth * bottom / right);
                }
                canvas.drawLine(splitX1, splitY1, right, splitY1, paint);
                paint.setStrokeWidth(strokeWidth);
                float arcW3 = arcW2 * 0.618f;
                float arcH3 = splitY1 / 0.618f - splitY1;
                rectF.set(right - arcW3 * 2.0f, bottom - arcH3 * 2.0f, right, bottom);
                canvas.drawArc(rectF, 0.0f, 90.0f, false, paint);
                float splitX2 = right - arcW3;
                canvas.drawLine(splitX2, splitY1, splitX2, bottom, paint);
                float arcW4 = arcW3 / 0.618f - arcW3;
                float arcH4 = arcH3 * 0.618f;
                rectF.set(splitX1, bottom - arcH4 * 2.0f, arcW4 * 2.0f + splitX1, bottom);
                canvas.drawArc(rectF, 90.0f, 90.0f, false, paint);
                if (w < h) {
                    paint.setStrokeWidth(strokeWidth * bottom / right);
                }
                float splitY2 = bottom - arcH4;
                float splitX3 = right - (right - splitX1) * 0.618f;
                canvas.drawLine(splitX1, splitY2, splitX3, splitY2, paint);
                paint.setStrokeWidth(strokeWidth);
                float arcW5 = arcW4 * 0.618f;
                float arcH5 = arcH4 / 0.618f - arcH4;
                rectF.set(splitX1, splitY1, arcW5 * 2.0f + splitX1, arcH5 * 2.0f + splitY1);
                canvas.drawArc(rectF, 180.0f, 90.0f, false, paint);
                float arcW6 = arcW5 / 0.618f - arcW5;
                float arcH6 = arcH5 * 0.618f;
                rectF.set(splitX3 - arcW6 * 2.0f, splitY1, splitX3, arcH6 * 2.0f + splitY1);
                canvas.drawArc(rectF, 270.0f, 90.0f, false, paint);
                float arcW7 = arcW6 * 0.618f;
                float splitY3 = bottom - (bottom - splitY1) * 0.618f;
                rectF.set(splitX3 - (arcW7 / 0.618f - arcW7) * 2.0f, splitY3 - (arcH6 / 0.618f - arcH6) * 2.0f, splitX3, splitY3);
                canvas.drawArc(rectF, 0.0f, 90.0f, false, paint);
            } else if (tmp == 10 || tmp == 11) {
                // Diagonal with perpendiculars dropped from the two other corners
                double fullHeight = h;
                // angle is the diagonal's angle from vertical, and (footX, h - footY) is where the
                // perpendicular from the top-left corner meets the bottom-left to top-right
                // diagonal. Example: for a 100 x 100 guide, angle is 45 degrees, projection is
                // about 70.7 and the foot is (50, 50), the centre.
                double angle = Math.atan2(w, fullHeight);
                double projection = Math.cos(angle) * fullHeight;
                float footX = (float) (Math.sin(angle) * projection);
                float footY = (float) (Math.cos(angle) * projection);
                // Type 10 uses the rising diagonal with feet from the top-left and bottom-right
                // corners; type 11 mirrors this onto the falling diagonal.
                if (type.equals(10)) {
                    float bottom = h;
                    float lineBottom = bottom - 1.0f;
                    float lineRight = w - 1.0f;
                    canvas.drawLine(0.0f, lineBottom, lineRight, 0.0f, paint);
                    canvas.drawLine(0.0f, 0.0f, footX, bottom - footY, paint);
                    canvas.drawLine(lineRight - footX, footY - 1.0f, lineRight, lineBottom, paint);
                } else {
                    float lineRight = w - 1.0f;
                    float bottom = h;
                    float lineBottom = bottom - 1.0f;
                    canvas.drawLine(0.0f, 0.0f, lineRight, lineBottom, paint);
                    canvas.drawLine(lineRight, 0.0f, lineRight - footX, bottom - footY, paint);
                    canvas.drawLine(footX, footY - 1.0f, 0.0f, lineBottom, paint);
                }
            }
        }
        // Drops the translation and any spiral transforms before the frame is drawn in view
        // coordinates.
        canvas.restore();
        if (border) {
            // The frame edges repeat the centring arithmetic used for the translation.
            float x0 = (float) ((width - w) / 2);
            float y0 = (float) ((height - h) / 2);
            float x1 = (float) (width - ((width - w) / 2));
            float y1 = (float) (height - ((height - h) / 2));
            // The outline uses the guide paint; the paint then becomes a translucent black fill
            // for the margins, darker when crop is true.
            canvas.drawRect(x0, y0, x1, y1, paint);
            paint.setARGB(crop ? 190 : 150, 0, 0, 0);
            paint.setStyle(Paint.Style.FILL);
            // Left and right strips run the full height and top and bottom strips the full width,
            // so each corner area is covered by two strips.
            canvas.drawRect(0.0f, 0.0f, x0, (float) height, paint);
            canvas.drawRect(0.0f, 0.0f, (float) width, y0, paint);
            canvas.drawRect(x1, 0.0f, (float) width, (float) height, paint);
            canvas.drawRect(0.0f, y1, (float) width, (float) height, paint);
        }
    }


    public final void setProportions(int proportionWidth, int proportionHeight) {
        this.proportionWidth = proportionWidth;
        this.proportionHeight = proportionHeight;
    }

    public boolean getBorder() {
        return border;
    }

    public boolean getCrop() {
        return crop;
    }

    /**
     * Returns a new Size on each call, built from the current proportions.
     */
    public Size getProportions() {
        return new Size(proportionWidth, proportionHeight);
    }

    public int getType() {
        return type;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Draws the guide twice, a 2.1 px stroke and then a 0.7 px stroke on top; the margin
        // shading is also applied once per pass, so it layers.
        drawOverlay(canvas, getWidth(), getHeight(), -1, 2.1f);
        drawOverlay(canvas, getWidth(), getHeight(), -16777216, 0.7f);
    }

    /**
     * These setters only store the value and do not invalidate the view.
     */
    public void setBorder(boolean z) {
        border = z;
    }

    public void setCrop(boolean z) {
        crop = z;
    }

    public void setType(int type) {
        this.type = type;
    }
}
