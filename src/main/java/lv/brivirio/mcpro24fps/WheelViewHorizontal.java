/*
 * Draws a horizontal tick wheel, a drum seen from the side whose ticks run left to right, and maps
 * drags to an integer progress in [0, max]. The constructor reads styled attributes, allocates
 * per-tick arrays and configures a WheelFlingListener whose gesture detector gets every touch.
 * onSizeChanged sets the content box that onDraw fills with vertical bars, spaced, faded and
 * shrunk by their angle on the drum. Drags pass through onTouchEvent to setProgressFromTouch,
 * which notifies the listener with fromUser true; setProgress notifies with false, and setEnabled
 * gates touch and dims the ticks.
 */
package lv.brivirio.mcpro24fps;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.camera2.AttrIds;
import app.camera2.HorizontalWheelListener;
import app.camera2.ValueUpdateListener;
import app.camera2.ViewUtils;
import app.camera2.WheelFlingListener;

import anim.AnimationEndListener;

/**
 * Horizontal wheel view
 */
public class WheelViewHorizontal extends View {

    /**
     * Horizontal pixel gaps between neighbouring ticks, rebuilt by each onDraw, with -1 as the
     * stop marker when the last slot is unused.
     */
    public final float[] positions;
    public final float[] scales;
    public final float[] alphas;
    public final WheelFlingListener touchHandler;

    public final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect textBounds = new Rect();

    /**
     * Stroke width of a tick at full scale, 2dp.
     */
    public final int strokeWidthBase;
    /**
     * Full turn divided by the configured tick count; 60 gives 6 degrees between ticks.
     */
    public final double angleStep;
    /**
     * Width of the label band on the left when text is shown.
     */
    public final int textSpace;

    public float angle;
    public double angleOffset;
    public int sampleCount;
    public int max;
    public int progress;
    public float heightRatio;
    public int primaryColor;
    public int secondaryColor;

    public HorizontalWheelListener listener;

    public int contentWidth;
    public int contentHeight;
    public int barHeight;
    public boolean textVisible;
    public String text;
    /**
     * Progress units per tick; it divides progress, so it must not be zero.
     */
    public int step;
    /**
     * Multiplier on every tick's alpha: 1 when enabled, 0.3 when disabled.
     */
    public float alphaFactor;

    public WheelViewHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        heightRatio = 0.7f;
        angle = 0;
        max = 100;
        progress = 0;
        step = 1;
        sampleCount = 31;
        primaryColor = Color.BLACK;
        secondaryColor = Color.WHITE;
        textVisible = false;
        text = "";
        textSpace = ViewUtils.dpToPx(24.0f);
        alphaFactor = 1;

        // Attributes are read by index from this array, so the indices below must follow its
        // order.
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.attrIdsTheme);
        max = ta.getInt(3, 100);
        progress = ta.getInt(4, 0);
        step = ta.getInt(5, 1);
        int ss = ta.getInt(2, 60);
        primaryColor = ta.getColor(0, Color.BLACK);
        secondaryColor = ta.getColor(1, 0xFFFFE9DD);
        textVisible = ta.getBoolean(8, false);
        // May be null when unset, and onDraw calls text.length() whenever textVisible is true.
        text = ta.getString(7);
        int textColor = ta.getColor(9, Color.WHITE);
        heightRatio = ta.getFloat(6, 0.7f);
        ta.recycle();

        // 60 ticks per turn give 31 on the visible half, both ends counted.
        sampleCount = (ss / 2) + 1;
        // Relies on max and step already being read.
        updateAngle(progress / step);
        positions = new float[sampleCount];
        alphas = new float[sampleCount];
        scales = new float[sampleCount];
        strokeWidthBase = ViewUtils.dpToPx(2.0f);

        angleStep = (2 * Math.PI) / ss;

        textPaint.setColor(textColor);
        textPaint.setTextSize(ViewUtils.dpToPx(12.0f));

        this.touchHandler = new WheelFlingListener();
        this.touchHandler.minVelocity = 0.5f;
        this.touchHandler.flingState = 0;
        this.touchHandler.lastProgress = 0.0f;
        this.touchHandler.enabled = true;
        this.touchHandler.updateListener = new ValueUpdateListener(touchHandler, 0);
        this.touchHandler.endListener = new AnimationEndListener(8, touchHandler);
        this.touchHandler.wheel = this;
        // Gesture callbacks such as flings go to the handler, while onTouchEvent drives the drag
        // itself.
        this.touchHandler.detector = new GestureDetector(this.getContext(), touchHandler);
        // Acts as drag sensitivity in steps per pixel, replacing the 0.5 above: max 1000 gives
        // 0.5, max 100 gives 0.05.
        this.touchHandler.minVelocity = (getMax() / 1000.0f) / 2f;
    }

    /**
     * Example: max 100 and index 50 give -180 degrees, that is -π radians.
     */
    public final void updateAngle(int progress) {
        // Progress to radians, with the direction reversed
        angle = progress * -360.0f / max * 0.017453292f;
    }

    public static int withAlpha(int color, float alphaFraction) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            // On API 26 and above only alpha changes, round(255 * alphaFraction); 0.3 gives 77.
            return Color.argb(Math.round(255 * alphaFraction), Color.red(color), Color.green(color), Color.blue(color));
        } else {
            // Older versions fade by lightening the color instead
            float c = 32 * (1 - alphaFraction);
            // Opaque result; fraction 0 adds 32 per channel, capped at 255.
            return Color.rgb(Math.min(255, (int) (Color.red(color) + c)),
                    Math.min(255, (int) (Color.green(color) + c)),
                    Math.min(255, (int) (Color.blue(color) + c)));
        }
    }

    public final void setProgressFromTouch(int value) {
        // Highest step index: max 100 with step 5 gives 20, and values outside [0, 20] are clamped
        // before progress becomes value * 5.
        int m = max / step;
        if (value > m) {
            value = m;
        } else if (value < 0) {
            value = 0;
        }
        updateAngle(value);
        invalidate();
        progress = value * step;
        if (listener != null) {
            listener.onValueChanged(this, progress, true);
        }
    }

    /**
     * Truncated step index, the unit the drag arithmetic uses.
     */
    public int getLocalProgress() {
        return (int) (progress / step);
    }

    public int getMax() {
        return max;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (canvas == null) return;
        // The angle is negative for positive progress, so a grows as progress rises.
        double a = Math.PI / 2 - angle; // angle offset
        // Start phase in [0, angleStep); negative remainders from % are lifted by one step.
        angleOffset = a % angleStep;
        if (angleOffset < 0) angleOffset += angleStep;

        double t = angleOffset;
        int l;
        // Gap weights: half the first tick's angle for the lead-in, then the sine of each midpoint
        // between ticks, following their projected spacing on the drum.
        float h = (float) Math.sin(t / 2);
        positions[0] = h;
        // A phase of exactly 0 lets this fill every slot; otherwise the last slot stays free.
        for (l = 1; t + angleStep <= Math.PI; l++) {
            h += positions[l] = (float) Math.sin(angleStep / 2 + t);
            t += angleStep;
        }
        // The trailing gap counts toward the total without a slot, leaving space after the last
        // tick.
        h += (float) Math.sin((t + Math.PI) / 2);
        if (l != positions.length) {
            positions[positions.length - 1] = -1;
        }

        // Scales the weights so that, trailing gap included, they sum to contentWidth.
        float r = (float) contentWidth / h;
        for (int i = 0; i < positions.length; i++) {
            if (positions[i] != -1) {
                positions[i] *= r;
            }
        }
        t = angleOffset;
        for (int i = 0; i < sampleCount; i++) {
            // Sine peaks at π/2, so middle ticks get alpha 1 and scale 1, edge ticks 0.01 and 0.8.
            double e = 1 - Math.sin(t);
            alphas[i] = (float) (1 - 0.99f * e);
            scales[i] = (float) (1 - e * 0.2f);
            t += angleStep;
        }

        float x = getPaddingLeft();
        // The label is centred horizontally in the left band, with its baseline half the text
        // height above the view's middle; ticks start after the band.
        if (textVisible) {
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            canvas.drawText(text,
                    getPaddingLeft() + (float) textSpace / 2 - (float) textBounds.width() / 2,
                    (float) getHeight() / 2 - (float) textBounds.height() / 2,
                    textPaint
            );
            x += textSpace;
        }

        for (int i = 0; i < positions.length; i++) {
            float pos = positions[i];
            if (pos == -1) {
                break;
            }

            // Each tick sits one scaled gap right of the previous one.
            x += pos;
            float scale = scales[i];
            // Disabling scales every tick's opacity by alphaFactor.
            float alpha = alphas[i] * alphaFactor;

            float barHeight = this.barHeight * scale;
            // Centres the scaled bar vertically in the content box.
            float startY = getPaddingTop() + (float) (contentHeight - barHeight) / 2;

            tickPaint.setStrokeWidth(strokeWidthBase * scale);
            tickPaint.setColor(withAlpha(primaryColor, alpha));
            canvas.drawLine(x, startY, x, startY + barHeight, tickPaint);

            tickPaint.setStrokeWidth(1);
            tickPaint.setColor(withAlpha(secondaryColor, alpha));
            // The 1 px secondary line sits 3 px left of the main bar.
            canvas.drawLine(x - 3, startY, x - 3, startY + barHeight, tickPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // Width defaults to 200dp: EXACTLY is kept, AT_MOST caps the default at the limit,
        // UNSPECIFIED takes it.
        int width = ViewUtils.dpToPx(200);
        if (mode != MeasureSpec.EXACTLY) {
            if (mode == MeasureSpec.AT_MOST) {
                width = Math.min(width, MeasureSpec.getSize(widthMeasureSpec));
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        }
        mode = MeasureSpec.getMode(heightMeasureSpec);
        // Height defaults to 32dp under the same rules.
        int height = ViewUtils.dpToPx(32);
        if (mode != MeasureSpec.EXACTLY) {
            if (mode == MeasureSpec.AT_MOST) {
                height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (textVisible) {
            // The label band comes out of the width that onDraw spreads the ticks over.
            contentWidth -= textSpace;
        }
        // Bars cover heightRatio of the content height, truncated: 40 px at 0.7 gives 28.
        barHeight = (int) ((float) contentHeight * heightRatio);
    }

    public void setText(String text) {
        // Only stores the text; it shows when the view next redraws, such as after a progress
        // change.
        this.text = text;
    }

    public void setOnSeekBarChangeListener(HorizontalWheelListener listener) {
        this.listener = listener;
        // The touch handler gets the same listener for its scroll notices.
        this.touchHandler.callback = listener;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // When disabled, events are still consumed but neither progress nor state changes.
        if (touchHandler.enabled) {
            touchHandler.detector.onTouchEvent(event);
            // flingState: 0 idle, 1 dragging, 2 fling animation running
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // lastProgress holds the X at which the drag last changed progress and serves
                    // as the drag baseline.
                    touchHandler.lastProgress = event.getX();
                    // Listeners go before cancel so the stopped fling does not run its end
                    // callback.
                    if (touchHandler.flingState == 2) {
                        touchHandler.animator.removeAllListeners();
                        touchHandler.animator.cancel();
                    }
                    // No scrolling-started notice is sent on touch down; only the finish notice
                    // below reaches the callback.
                    touchHandler.flingState = 0;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A running fling owns the release, so the finish notice is skipped here.
                    if (touchHandler.flingState == 2) break;
                    if (touchHandler.callback != null) {
                        touchHandler.callback.onScrollingFinished(touchHandler.wheel);
                    }
                    touchHandler.flingState = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Dragging right gives a positive delta and raises progress.
                    float delta = event.getX() - touchHandler.lastProgress;
                    WheelViewHorizontal wheelView = touchHandler.wheel;
                    // Example: 0.05 steps per pixel from index 10, a 12 px drag gives 10.6,
                    // rounded to 11.
                    int value = Math.round(delta * touchHandler.minVelocity + wheelView.getLocalProgress());
                    // The baseline moves only when the index changes, so small moves add up across
                    // events.
                    if (value != wheelView.getLocalProgress()) {
                        touchHandler.lastProgress = event.getX();
                    }
                    wheelView.setProgressFromTouch(value);
                    touchHandler.flingState = 1;
                    break;
            }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Raw units clamped to [0, max] and reported with fromUser false; the angle uses the truncated
     * step index.
     */
    public void setProgress(int progress) {
        if (progress > max) {
            progress = max;
        } else if (progress < 0) {
            progress = 0;
        }
        updateAngle(progress / step);
        invalidate();
        this.progress = progress;
        if (listener != null) {
            listener.onValueChanged(this, progress, false);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Touch handling and tick dimming follow this flag; onDraw multiplies alphas by 0.3 while
        // disabled.
        touchHandler.enabled = enabled;
        alphaFactor = enabled ? 1 : 0.3f;
        invalidate();
    }
}
