/*
 * Draws a camera preview overlay on a transparent SurfaceView that sits above other content, using
 * a DrawThread that surfaceCreated starts and surfaceDestroyed joins. The UI side pushes sizes,
 * flags, histogram curves, gains and exposure values through the setters. Most setters store the
 * value, rerun layoutRows or layoutRing so the cached rectangles and point arrays match it, and
 * then set dirty through requestRedraw. The render thread reads and writes the shared fields
 * through the static accessors. onSizeChanged is the main layout entry: it fixes the pixel size
 * and orientation, then recomputes gradient ticks, rows, ring, ruler, time box and labels in
 * dependency order.
 */
package app.camera2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.params.RggbChannelVector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import d3.jWo.OverlayFocusStatusStrings;

import app.trace.strings.TraceStrings;

public final class OverlayView extends SurfaceView implements SurfaceHolder.Callback
{
    /**
     * Float size given to setViewSize, kept apart from viewWidthPx and viewHeightPx, which
     * onSizeChanged sets. onSizeChanged shifts barBottom by the difference between viewHeightPx
     * and viewHeight.
     */
    public float viewWidth;
    public float viewHeight;
    /**
     * Replaced with a new DrawThread by both surfaceCreated and start2. surfaceDestroyed joins
     * only the instance stored here at that moment.
     */
    public DrawThread renderThread;

    // histogram curves
    public float[] lumaCurve;
    /**
     * The four curve arrays are null until setCurves first runs. After that they are the caller's
     * own arrays, not copies.
     */
    public float[] redCurve;
    public float[] greenCurve;
    public float[] blueCurve;

    /**
     * Ring surface size from setSizes. layoutRing centres the ring on half of it, and touchBounds
     * takes 22% of its width.
     */
    public float surfaceWidth;
    public float surfaceHeight;
    /**
     * Cleared by surfaceDestroyed and setActive, and set again by start2. isReady is the accessor
     * that hands it to the render thread.
     */
    public boolean running = true;
    /**
     * Set by requestRedraw after almost every state change and by start2. No method in this class
     * sets it back to false.
     */
    public boolean dirty = true;
    /**
     * Portrait flag. onSizeChanged derives it from width versus height, and setViewSize,
     * layoutLabels and surfaceCreated pick offsets by it.
     */
    public boolean vertical = true;
    /**
     * 100 000 000 ns is 0.1 s, ten frames per second. setHighSpeed switches between this value and
     * 16 666 666 ns, about sixty per second.
     */
    public long frameIntervalNs = 100_000_000L;
    public int viewWidthPx = 0;
    public int viewHeightPx = 0;
    public boolean testInfo = false;
    public boolean demo = false;

    // ring
    public final Paint gridPaint = new Paint();
    /**
     * The stroke widths of dashPaintA, dashPaintB and dashPaintC follow strokeBase and circleMode.
     * setSizes and setCircleMode both set them with the same formulas, so either call order gives
     * the same widths.
     */
    public final Paint dashPaintA = new Paint();
    public final Paint dashPaintB = new Paint();
    public final Paint dashPaintC = new Paint();
    public final Paint bgPaint = new Paint();
    public final Paint textPaint = new Paint();
    public final Rect scaleRect = new Rect();
    public final Rect touchBounds = new Rect();
    /**
     * Ring arc in degrees: a start of 135 and a sweep of 90 end at 225.
     */
    public float arcStartAngle = 135f;
    public float arcSweepAngle = 90f;
    public final RectF ringBounds = new RectF();
    public float arcAngle = 180f;
    public boolean circleMode = true;
    public boolean highlighted = false;
    public final int labelTextSize = 12;
    public String titleText = OverlayFocusStatusStrings.OVERLAY_TITLE_INITIAL;
    public boolean ringSelected = false;
    public boolean ringEnabled = false;
    /**
     * One twentieth of the surface height, set in setSizes. The ring radius, every ring stroke
     * width and the height of touchBounds derive from it.
     */
    public float strokeBase = 0f;
    public float ringRadius = 0f;
    /**
     * Dash length in pixels, shared by the ring tick paint in setSizes and the ruler dash paint in
     * setViewSize.
     */
    public final float dashOn = 3f;
    /**
     * Gap lengths computed in setSizes so that each dash pattern repeats a whole number of times
     * around the ring circumference.
     */
    public float dashOffsetA = 0f;
    public float dashOffsetB = 0f;
    /**
     * Pixel distances from 310 dp and 100 dp. layoutRing subtracts them from the view size, which
     * places the ring centre up and left of the bottom-right corner.
     */
    public final float offsetY = ViewUtils.dpToPx(310f);
    public final float offsetX = ViewUtils.dpToPx(100f);
    public boolean active = false;
    public float centerX = 0f;
    public float centerY = 0f;
    public int ringLeft = 0;
    public int ringTop = 0;

    // ruler
    public final Paint rulerPaint = new Paint();
    public final Paint rulerDashPaint = new Paint();
    public final Paint rulerFillPaint = new Paint();
    public final Paint rulerTextPaint = new Paint();
    public final Rect tickRect = new Rect();
    public final Rect gradientRect = new Rect();
    public float rulerScale = 0f;
    public final int rulerTextSize = 12;
    public String rulerText = "";
    public boolean rulerShown = false;
    public boolean rulerHighlighted = false;
    /**
     * Ruler geometry set by setViewSize. The bar is a fifteenth of the height thick, and barOffset
     * is the radius to the middle of that bar.
     */
    public float barWidth = 0f;
    public float barOffset = 0f;
    public float barDashOffset = 0f;
    /**
     * Ruler anchor. x lies 130 dp left of the view centre, and y depends on orientation and is
     * reset by setVertical.
     */
    public float barStartX = 0f;
    public float barStartY = 0f;
    public boolean dimmedActive = false;
    /**
     * Set in onSizeChanged as barStartY shifted by viewHeightPx minus viewHeight.
     */
    public float barBottom = 0f;

    public final Paint rightTextPaint = new Paint();
    public final Rect rightTextBounds = new Rect();
    public final int rightTextSize = 12;
    public String minLabel = "\u2014";
    public String maxLabel = "\u2014";
    public boolean minLabelShown = false;
    /**
     * surfaceCreated resets these three pads to the same dp values, so changes made before the
     * surface exists are overwritten.
     */
    public float labelPad = ViewUtils.dpToPx(10f);
    public float labelPadLarge = ViewUtils.dpToPx(90f);
    public float labelPadSmall = ViewUtils.dpToPx(29f);
    public boolean invertFlag = false;
    /**
     * Negative offsets with portrait defaults. setVertical and surfaceCreated switch them to
     * -200.5 dp and -179.5 dp in landscape and back to these in portrait.
     */
    public float yOffsetA = ViewUtils.dpToPx(350.5f) * -1f;
    public float yOffsetB = ViewUtils.dpToPx(329.5f) * -1f;
    public final Paint redLabelPaint = new Paint();
    public final Paint greenLabelPaint = new Paint();
    public final Paint blackLabelPaint = new Paint();
    public final int blackLabelSize = 12;
    public String hdrLabel = "\u2014";
    public String labelB = "\u2014";
    public boolean hdrLabelVisible = false;
    public final float lutPad = ViewUtils.dpToPx(50f);
    public final boolean indicatorEnabled = true;
    public final float negX = ViewUtils.dpToPx(256f) * -1f;
    public final float negY = ViewUtils.dpToPx(240f) * -1f;

    // histogram
    public int[] redHist = new int[128];
    public int[] greenHist = new int[128];
    public int[] blueHist = new int[128];
    public int histSize = 512;
    public int histIndex = 0;
    /**
     * Eight vertical tick lines of four floats each (x0, y0, x1, y1), filled by
     * buildGradientPoints.
     */
    public final float[] gradientPoints = new float[32];
    /**
     * Entries per curve. gradientStep, startIndex and endIndex all work with curveSize - 1 = 127
     * intervals.
     */
    public final int curveSize = 128;
    public boolean histogramEnabled = false;
    public boolean histogramVisible = false;
    /**
     * Histogram box set by setWhiteBalanceGains. gradientTop and gradientBottom both receive the
     * same height value.
     */
    public float gradientWidth = 0f;
    public float gradientTop = 0f;
    public float gradientBottom = 0f;
    public float gradientStep = 0f;
    public final Paint gridLinePaint = new Paint();
    public final Paint whitePaint = new Paint();
    public final Paint redPaint = new Paint();
    public final Paint greenPaint = new Paint();
    public final Paint bluePaint = new Paint();
    public final Paint grayPaint = new Paint();
    public final Path curvePath = new Path();
    /**
     * Within this class these change only through setCurveLevel and setCurveStep.
     */
    public float curveX = 0f;
    public float curveStep = 0f;
    /**
     * Left edge of the histogram: 135 dp, or right-aligned by updateGradientX.
     */
    public float gradientX = ViewUtils.dpToPx(135f);
    /**
     * 6 dp top margin. Tick lines, marker rows and layoutRows all measure down from it.
     */
    public final float histogramTop = ViewUtils.dpToPx(6f);
    public int frameCounter = 0;
    /**
     * Read only by updateGradientX. No method in this class sets it.
     */
    public boolean histogramRightAligned = false;

    /**
     * Twelve fill paints at alpha 200. getTilePaint1 to getTilePaint12 return them in declaration
     * order.
     */
    public final Paint navyPaint = new Paint();
    public final Paint brightBluePaint = new Paint();
    public final Paint cyanPaint = new Paint();
    public final Paint darkGrayPaint = new Paint();
    public final Paint purplePaint = new Paint();
    public final Paint midGrayPaint = new Paint();
    public final Paint greenPaintB = new Paint();
    public final Paint lightGrayPaint = new Paint();
    public final Paint yellowPaintA = new Paint();
    public final Paint yellowPaintB = new Paint();
    public final Paint orangePaint = new Paint();
    public final Paint redPaintB = new Paint();

    // EV label
    public final Paint evTextPaint = new Paint();
    public final Rect evTextRect = new Rect();
    public final int evTextSize = 12;
    public float evValue = 0f;
    /**
     * Divisors for the raw exposure value in setExposureValue. evScaleA applies when
     * CameraSettings.evScaleMode equals 1, and evScaleB applies otherwise.
     */
    public final float evScaleA = 0.2167f;
    public final float evScaleB = 0.18f;
    /**
     * One sixth of an EV. setExposureValue snaps the value to multiples of it.
     */
    public final float evStep = 0.166667f;
    public boolean evVisible = true;
    public final Paint evPaint = new Paint();
    public final Rect evRect = new Rect();
    public boolean evEnabled = false;
    public boolean evShown = false;
    public float evWidth = 0f;
    public float evHeight = 0f;
    /**
     * Three fill colours at alpha 175, handed out as badge colours. getBadgeColor returns grey,
     * getBadgeActiveColor returns red and getBadgeDimColor returns yellow.
     */
    public final int grayColor = Color.argb(175, 160, 160, 160);
    public final int redColor = Color.argb(175, 160, 0, 0);
    public final int yellowColor = Color.argb(175, 255, 255, 0);
    /**
     * True while the clamped EV lies within -2..+2. isBadgeDimmed returns it.
     */
    public boolean evInRange = true;
    public String evText = "";

    // color temperature label
    public final Paint colorTempTextPaint = new Paint();
    public final Rect colorTempTextRect = new Rect();
    public final int colorTempTextSize = 12;
    /**
     * Gains divided by sensitivity * 255 in updateColorTemperature. They are written before the
     * validity check, so a rejected input still changes them.
     */
    public float redGain = 0f;
    public float greenGain = 0f;
    public float blueGain = 0f;
    public final Paint colorTempPaint = new Paint();
    public final Rect colorTempRect = new Rect();
    public boolean colorTempEnabled = false;
    public boolean colorTempShown = false;
    public float colorTempWidth = 0f;
    public float colorTempHeight = 0f;
    /**
     * Kelvin estimate rounded to the nearest hundred.
     */
    public int colorTemp = 0;
    public String colorTempText = "";

    // LUT label
    public int lutLayoutMode = 0;
    public float lutWidth = 0f;
    public float lutHeight = 0f;
    public boolean lutEnabled = false;
    public boolean lutShown = false;
    public final Paint lutPaintA = new Paint();
    public final Paint lutPaintB = new Paint();
    public final Rect lutRect = new Rect();
    public final Rect lutFillRect = new Rect();
    public final Paint lutTextPaint = new Paint();
    public final Paint lutTextPaint2 = new Paint();
    public final int lutTextSize = 12;
    public String lutText = "LUT";
    public final Rect lutTextRect = new Rect();

    // second LUT label
    public float lutLabelWidth = 0f;
    public float lutLabelHeight = 0f;
    public boolean lutLabelEnabled = false;
    public boolean lutLabelShown = false;
    public final Paint lutLabelFillPaint = new Paint();
    public final Rect lutLabelRect = new Rect();
    public final Paint lutLabelPaint = new Paint();
    public final int lutLabelSize = 12;
    public String lutLabel = "LUT";
    public final Rect lutLabelTextRect = new Rect();

    // bluetooth indicator
    public float bluetoothWidth = 0f;
    public float bluetoothHeight = 0f;
    public boolean bluetoothEnabled = false;
    public boolean bluetoothShown = false;
    public final Paint bluetoothFillPaint = new Paint();
    public final Rect bluetoothRect = new Rect();
    public final Paint bluetoothPaint = new Paint();
    /**
     * Derived from bluetoothRect in layoutRows. The icon is drawn 3.5 dp in from the rect's
     * top-left corner.
     */
    public float bluetoothRadius = 0f;
    public float bluetoothCenterX = 0f;
    public float bluetoothCenterY = 0f;
    public float bluetoothIconX = 0f;
    public float bluetoothIconY = 0f;

    // record indicator
    public float recordWidth = 0f;
    public float recordHeight = 0f;
    public boolean recordEnabled = false;
    public boolean recordShown = false;
    /**
     * Changed only through setPulse and read through getPulse.
     */
    public float recordBlink = 0f;
    public final Paint recordFillPaint = new Paint();
    public final Rect recordRect = new Rect();
    public final Paint recordTextPaint = new Paint();
    public final int recordTextSize = 14;
    public final String recordText = "R";
    public final Rect recordTextRect = new Rect();
    public float recordCenterX = 0f;
    public float recordCenterY = 0f;

    // bottom info slider
    public float labelWidth = 0f;
    public float labelHeight = 0f;
    /**
     * Text origins from layoutLabels. labelDx and labelDy place infoText, and valueDx and valueDy
     * place infoDot just right of it on the same baseline.
     */
    public float labelDx = 0f;
    public float labelDy = 0f;
    public float valueDx = 0f;
    public float valueDy = 0f;
    /**
     * Gap between the slider box bottom and the view bottom.
     */
    public float labelSpacing = 0f;
    public boolean infoVisible = false;
    public final Paint sliderPaint = new Paint();
    public final Rect sliderRect = new Rect();
    public final Paint infoPaint = new Paint();
    public final Paint infoPaintB = new Paint();
    public final int infoTextSize = 14;
    public final String infoText = "<meta/>";
    public final String infoDot = ".";
    public final Rect infoRect = new Rect();
    public final Rect infoRectB = new Rect();

    public boolean lutSaveActive = false;

    // watermark
    public final Paint watermarkPaint = new Paint();
    public final int watermarkSize = 32;
    /**
     * surfaceCreated measures watermarkRect from this text; no other method measures it.
     */
    public String watermarkText = "100%";
    public final Rect watermarkRect = new Rect();
    /**
     * Centre of the view, set in onSizeChanged.
     */
    public float watermarkX = 0f;
    public float watermarkY = 0f;

    // time label
    public float textWidth = 0f;
    public float textHeight = 0f;
    public final boolean timeEnabled = true;
    public boolean timeShown = false;
    public final Rect timeRect = new Rect();
    public final Paint timePaint = new Paint();
    public final int timeTextSize = 20;
    public String timeText = "00:00";
    public final Rect timeBounds = new Rect();
    public final Rect timeRectB = new Rect();
    /**
     * Distance from the view bottom up to the top of timeRect. onSizeChanged caps it at the view
     * height minus 6 dp.
     */
    public float timeLimitY = 0f;
    /**
     * Width of timeRect, which sits flush with the right edge.
     */
    public float timeWidthAlt = 0f;
    public final Paint timeLabelPaint = new Paint();
    public final int timeLabelSize = 10;
    public String timeLabel = "";
    public final Rect timeLabelRect = new Rect();

    public final Paint autoPaint = new Paint();
    public final Paint autoTextPaint = new Paint();
    public final int autoTextSize = 14;
    public String zeroLabel = "0";
    public String autoLabel = TraceStrings.ZERO;
    public final Rect autoRect = new Rect();
    public final float dpMargin = ViewUtils.dpToPx(8f);

    // graph
    public final Paint graphFillPaint = new Paint();
    public final Paint graphStrokePaint = new Paint();
    /**
     * Set together by setGraphState. graphMode and graphCount are handed out as int colours
     * through getFillColor and getAccentColor.
     */
    public float graphScale = 0f;
    public int graphMode = 0;
    public float graphOffset = 0f;
    public int graphCount = 0;

    // strip with handle lines
    public boolean stripEnabled = false;
    public boolean stripShown = false;
    /**
     * Set by setStripSize or setLeftAligned. handleLength is kept 2 dp shorter so the ticks sit 1
     * dp inside each end.
     */
    public float stripLength = 0f;
    public float stripThickness = 0f;
    /**
     * Places a vertical strip left of the histogram instead of a horizontal one below it.
     * setLeftAligned sets it.
     */
    public boolean stripVertical = false;
    public final float handleInset = ViewUtils.dpToPx(1f);
    public final float handleGap = ViewUtils.dpToPx(5f);
    public float handleLength = ViewUtils.dpToPx(140f);
    public final Paint handlePaint = new Paint();
    public final Rect handleRect = new Rect();
    /**
     * buildCurvePoints replaces this with a new 52-float array on every call. The initial 60 zeros
     * are seen only before the first layout.
     */
    public float[] handlePoints = new float[60];

    /**
     * Boxed Boolean, so setFlagState can store null, and isHighlightEnabled returns it as stored.
     */
    public Boolean flagState = Boolean.FALSE;
    public boolean touchActive = false;
    public final boolean thumbEnabled = true;
    /**
     * Size of thumbRect. onSizeChanged uses them as width and height from a corner 41 dp in from
     * the left and 239 dp up from the bottom.
     */
    public float touchX = 0f;
    public float touchY = 0f;
    public final Paint thumbFillPaint = new Paint();
    public final Rect thumbRect = new Rect();
    public final Paint thumbPaint = new Paint();
    public final Paint redDashPaint = new Paint();
    public final Paint greenDashPaint = new Paint();
    public final Paint blueDashPaint = new Paint();
    public final Paint blackStrokePaint = new Paint();
    public final Path wavePath = new Path();
    /**
     * incrementChannelIndex advances it by two and resetChannelIndex zeroes it.
     */
    public int waveOffset = 0;
    public int waveIndex = 0;
    public final Paint crossPaint = new Paint();
    public int crossIndex = 0;
    public final Paint crossPaintB = new Paint();
    public boolean gridEnabled = false;
    public boolean gridShown = false;
    /**
     * 160 dp times the factor given to setIndicatorScale, read through getBarBottom.
     */
    public float distanceScale = 0f;
    public final float lineWidth = ViewUtils.dpToPx(2f);
    public final Paint indicatorPaint = new Paint();
    public boolean compactLayout = false;
    public boolean flagX = false;
    public boolean guidesVisible = false;
    public final Paint redFillPaint = new Paint();
    public final Paint greenFillPaint = new Paint();
    public final Paint blueFillPaint = new Paint();
    /**
     * Defaults are 0, 0, 40, 40, 80 and 80. setCompactLayout replaces all six.
     */
    public int angleA = 0;
    public int angleB = 0;
    public int angleC = 40;
    public int angleD = 40;
    public int angleE = 80;
    public int angleF = 80;
    public boolean animating = true;
    public boolean animationEnabled = true;
    public boolean animDirty = false;
    /**
     * 10 dp up and left of the view centre, set in onSizeChanged. dotRadius below is 4 dp.
     */
    public float centerXHalf = 0f;
    public float centerYHalf = 0f;
    public final float dotRadius = ViewUtils.dpToPx(4f);

    // gradient zones
    public float endFactor = 1f;
    public float startFactor = 0f;
    /**
     * Fractions of gradientWidth for the eleven tick positions posA to posK, rising from 0.02 to
     * 0.99.
     */
    public final float scaleA = 0.02f;
    public final float scaleB = 0.1f;
    public final float scaleC = 0.2f;
    public final float scaleD = 0.42f;
    public final float scaleE = 0.48f;
    public final float scaleF = 0.52f;
    public final float scaleG = 0.58f;
    public final float scaleH = 0.78f;
    public final float scaleI = 0.84f;
    public final float scaleJ = 0.94f;
    public final float scaleK = 0.99f;
    public float posA = 0f;
    public float posB = 0f;
    public float posC = 0f;
    public float posD = 0f;
    public float posE = 0f;
    public float posF = 0f;
    public float posG = 0f;
    public float posH = 0f;
    public float posI = 0f;
    public float posJ = 0f;
    public float posK = 0f;
    public float labelYC = 0f;
    public float labelYD = 0f;
    /**
     * Six zone flags, written by setRedLow, setGreenLow, setBlueLow, setRedHigh, setGreenHigh and
     * setBlueHigh in this order. They are read through isRowOneVisible and isCell2Visible to
     * isCell6Visible.
     */
    public boolean shadowClipActive = false;
    public boolean shadowActive = false;
    public boolean midtoneLowActive = false;
    public boolean midtoneHighActive = false;
    public boolean highlightActive = false;
    public boolean highlightClipActive = false;
    /**
     * The defaults span the whole 0..127 curve. updateGradient moves both ends three entries
     * inward from the chosen fractions.
     */
    public int startIndex = 0;
    public int endIndex = 127;
    public float leftMarkerX = 0f;
    public float leftMarkerTextX = 0f;
    public float rightMarkerTextX = 0f;
    public float rightMarkerX = 0f;
    /**
     * Three top and bottom pairs for the marker bands, computed in updateGradient.
     */
    public float markerRow1Y = 0f;
    public float markerRow2Y = 0f;
    public float markerRow3Y = 0f;
    public float markerRow4Y = 0f;
    public float markerRow5Y = 0f;
    public float markerRow6Y = 0f;

    // HDR text label
    public boolean hdrEnabled = false;
    public boolean hdrShown = false;
    public String hdrText = "";
    public final Paint hdrFillPaint = new Paint();
    public final Rect hdrRect = new Rect();
    public final Paint hdrTextPaint = new Paint();
    public final int hdrTextSize = 12;
    public final Rect hdrTextRect = new Rect();
    public float hdrWidth = 0f;
    public float hdrHeight = 0f;

    // HDR badge
    public boolean badgeEnabled = false;
    public boolean badgeShown = false;
    public String badgeText = "HDR";
    public final Paint badgeFillPaint = new Paint();
    public final Rect badgeRect = new Rect();
    public final Paint badgeTextPaint = new Paint();
    public final int badgeTextSize = 12;
    public final Rect badgeTextRect = new Rect();
    public float badgeWidth = 0f;
    public float badgeHeight = 0f;
    public boolean indicatorsVisible = true;
    public boolean indicatorsReady = true;
    /**
     * Built once in the constructor from the drawable resource. The render thread reads it through
     * getIconBitmap.
     */
    public final Bitmap bluetoothIcon;

    /**
     * Sets the surface up as a top-ordered overlay and turns the bluetooth drawable into a bitmap.
     */
    public OverlayView(Context context) {
        super(context);
        new Rect();
        // Puts this surface on top of its window, so the overlay draws above the views and
        // surfaces beneath it.
        setZOrderOnTop(true);
        SurfaceHolder holder = getHolder();
        // Registers this view for surfaceCreated and surfaceDestroyed, which start and stop the
        // render thread.
        holder.addCallback(this);
        holder.setFormat(1);
        Context viewContext = getContext();
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(viewContext, lw.brivirio.mcpro24fps.R.drawable.ic_bluetooth_connected_white_16dp);
        Bitmap bitmap;
        // A BitmapDrawable already holds a bitmap. Any other drawable is rendered at its intrinsic
        // size into a new ARGB_8888 bitmap.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A drawable only paints inside its bounds, so the bounds must cover the canvas before
            // draw.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        bluetoothIcon = bitmap;
    }

    // --- Accessors used by the render thread -----------------------------------

    public static Paint getCellPaint3(OverlayView view) {
        // These static accessors let the render thread read and write fields of a given view.
        // Their names do not follow the field names, so the field in the body decides which value
        // is read. Each returns the live object, so changes made to a returned Paint, Rect or
        // array show up in this view.
        return view.blueFillPaint;
    }

    public static boolean isLabel4Visible(OverlayView view) {
        return view.hdrShown;
    }

    public static Paint getFillPaint(OverlayView view) {
        return view.graphFillPaint;
    }

    public static Paint getShadowPaint2(OverlayView view) {
        return view.greenDashPaint;
    }

    public static Paint getSpinnerLabelTextPaint(OverlayView view) {
        return view.rulerTextPaint;
    }

    public static int getCurveLowEnd(OverlayView view) {
        // startIndex, three entries inside the start fraction, set by updateGradient.
        return view.startIndex;
    }

    public static float getCellLeft2(OverlayView view) {
        return view.rightMarkerTextX;
    }

    public static Paint getLabelBoxPaint(OverlayView view) {
        return view.bgPaint;
    }

    public static float getBarInset(OverlayView view) {
        return view.handleInset;
    }

    public static Paint getShadowPaint3(OverlayView view) {
        return view.blueDashPaint;
    }

    public static boolean isHeaderEnabled(OverlayView view) {
        return view.minLabelShown;
    }

    public static int getCurveHighStart(OverlayView view) {
        return view.endIndex;
    }

    public static float getCellRight2(OverlayView view) {
        return view.rightMarkerX;
    }

    public static Rect getLabel4Rect(OverlayView view) {
        return view.hdrRect;
    }

    public static float getBarLength(OverlayView view) {
        // handleLength, 2 dp shorter than the strip.
        return view.handleLength;
    }

    public static float getSpinnerRadius(OverlayView view) {
        return view.barOffset;
    }

    public static boolean isHeaderVisible(OverlayView view) {
        return view.invertFlag;
    }

    public static float getCurveStep(OverlayView view) {
        return view.curveStep;
    }

    public static boolean isBadgeEnabled(OverlayView view) {
        return view.evEnabled;
    }

    public static Paint getLabel4RectPaint(OverlayView view) {
        return view.hdrFillPaint;
    }

    public static float getBarFraction(OverlayView view) {
        return view.graphScale;
    }

    public static float[] getChannelValues4(OverlayView view) {
        return view.lumaCurve;
    }

    public static String getHeaderText(OverlayView view) {
        return view.minLabel;
    }

    public static void setCurveStep(OverlayView view, float step) {
        view.curveStep = step;
    }

    public static boolean isBadgeVisible(OverlayView view) {
        return view.evShown;
    }

    public static String getLabel4Text(OverlayView view) {
        return view.hdrText;
    }

    public static float getBarThickness(OverlayView view) {
        return view.handleGap;
    }

    public static Paint getChannelLinePaint(OverlayView view) {
        return view.blackStrokePaint;
    }

    public static Rect getHeaderBoundsRect(OverlayView view) {
        return view.rightTextBounds;
    }

    public static int getCurveMax(OverlayView view) {
        // histSize, 512, which is four times the 128 bins per channel.
        return view.histSize;
    }

    public static int getBadgeColor(OverlayView view) {
        return view.grayColor;
    }

    public static Rect getLabel4Bounds(OverlayView view) {
        return view.hdrTextRect;
    }

    public static int getAccentColor(OverlayView view) {
        return view.graphCount;
    }

    public static Boolean isHighlightEnabled(OverlayView view) {
        // Can be null when setFlagState stored null.
        return view.flagState;
    }

    public static Paint getHeaderBounds(OverlayView view) {
        return view.rightTextPaint;
    }

    public static float getCurveLevel(OverlayView view) {
        return view.curveX;
    }

    public static Paint getBadgeFillPaint(OverlayView view) {
        return view.evPaint;
    }

    public static Paint getLabel4TextPaint(OverlayView view) {
        return view.hdrTextPaint;
    }

    public static boolean isSpinnerVisible(OverlayView view) {
        return view.dimmedActive;
    }

    public static Paint getHighlightLinePaint(OverlayView view) {
        return view.crossPaintB;
    }

    public static float getRingCenterX(OverlayView view) {
        return view.centerX;
    }

    public static void setCurveLevel(OverlayView view, float curveX) {
        view.curveX = curveX;
    }

    public static Paint getBadgeTextPaint(OverlayView view) {
        return view.evTextPaint;
    }

    public static float getLabel4Width(OverlayView view) {
        return view.hdrWidth;
    }

    public static float getAccentFraction(OverlayView view) {
        return view.graphOffset;
    }

    public static Paint getHighlightPathPaint(OverlayView view) {
        return view.thumbPaint;
    }

    public static float getMargin(OverlayView view) {
        return view.labelPad;
    }

    public static float getCurveStepX(OverlayView view) {
        return view.gradientStep;
    }

    public static boolean isBadgeActive(OverlayView view) {
        return view.evVisible;
    }

    public static float getLabel4Height(OverlayView view) {
        return view.hdrHeight;
    }

    public static float[] getBarLines(OverlayView view) {
        // 52 floats after the first buildCurvePoints call, and 60 zeros before it.
        return view.handlePoints;
    }

    public static Paint getMarkerPaint(OverlayView view) {
        return view.crossPaint;
    }

    public static float getContentWidth(OverlayView view) {
        return view.labelPadLarge;
    }

    public static RectF getRingBounds(OverlayView view) {
        return view.ringBounds;
    }

    public static float getTickAngle(OverlayView view) {
        // arcAngle, 180 unless changed directly.
        return view.arcAngle;
    }

    public static boolean isLabel5Enabled(OverlayView view) {
        return view.badgeEnabled;
    }

    public static Paint getHighlightPaint(OverlayView view) {
        return view.graphStrokePaint;
    }

    public static boolean isCaptionVisible(OverlayView view) {
        return view.hdrLabelVisible;
    }

    public static int getBaseY(OverlayView view) {
        return view.viewHeightPx;
    }

    public static Paint getLumaPaint(OverlayView view) {
        return view.whitePaint;
    }

    public static int getBadgeDimColor(OverlayView view) {
        return view.yellowColor;
    }

    public static boolean isLabel5Visible(OverlayView view) {
        return view.badgeShown;
    }

    public static boolean isEvEnabled(OverlayView view) {
        // Returns timeEnabled, a constant true.
        return view.timeEnabled;
    }

    public static boolean isCaptionEnabled(OverlayView view) {
        // Returns indicatorEnabled, a constant true.
        return view.indicatorEnabled;
    }

    public static float getHeaderOffsetY(OverlayView view) {
        return view.yOffsetA;
    }

    public static Paint getRedPaint(OverlayView view) {
        return view.redPaint;
    }

    public static boolean isBadgeDimmed(OverlayView view) {
        // evInRange, which setExposureValue clears outside ±2 EV.
        return view.evInRange;
    }

    public static Rect getLabel5Rect(OverlayView view) {
        return view.badgeRect;
    }

    public static boolean isEvVisible(OverlayView view) {
        return view.timeShown;
    }

    public static String getCaptionText(OverlayView view) {
        return view.hdrLabel;
    }

    public static float getHeaderLineHeight(OverlayView view) {
        return view.labelPadSmall;
    }

    public static Paint getGreenPaint(OverlayView view) {
        return view.greenPaint;
    }

    public static int getBadgeActiveColor(OverlayView view) {
        return view.redColor;
    }

    public static String getLabelText(OverlayView view) {
        return view.titleText;
    }

    public static String getEvText(OverlayView view) {
        return view.timeText;
    }

    public static float getCaptionX(OverlayView view) {
        return view.lutPad;
    }

    public static String getSecondLineText(OverlayView view) {
        return view.maxLabel;
    }

    public static Paint getBluePaint(OverlayView view) {
        return view.bluePaint;
    }

    public static Rect getBadgeRect(OverlayView view) {
        return view.evRect;
    }

    public static Paint getLabel5RectPaint(OverlayView view) {
        return view.badgeFillPaint;
    }

    public static Rect getEvRect(OverlayView view) {
        return view.timeRect;
    }

    public static Paint getSpinnerPaint(OverlayView view) {
        return view.rulerPaint;
    }

    public static float getSecondLineOffsetY(OverlayView view) {
        return view.yOffsetB;
    }

    public static float[] getTickLines(OverlayView view) {
        // The eight tick lines built by buildGradientPoints.
        return view.gradientPoints;
    }

    public static String getBadgeText(OverlayView view) {
        return view.evText;
    }

    public static String getLabel5Text(OverlayView view) {
        return view.badgeText;
    }

    public static float getEvRectWidth(OverlayView view) {
        return view.textWidth;
    }

    public static float getCaptionOffset(OverlayView view) {
        return view.negX;
    }

    public static boolean isBarsEnabled(OverlayView view) {
        return view.indicatorsVisible;
    }

    public static Paint getTickPaint(OverlayView view) {
        return view.gridLinePaint;
    }

    public static Rect getBadgeTextBounds(OverlayView view) {
        return view.evTextRect;
    }

    public static Rect getLabel5Bounds(OverlayView view) {
        return view.badgeTextRect;
    }

    public static Rect getEvTextBounds(OverlayView view) {
        return view.timeBounds;
    }

    public static Paint getCaptionPaint(OverlayView view) {
        return view.blackLabelPaint;
    }

    public static boolean isTopBarEnabled(OverlayView view) {
        return view.gridEnabled;
    }

    public static float getTileTop(OverlayView view) {
        return view.labelYC;
    }

    public static float getBadgeWidth(OverlayView view) {
        return view.evWidth;
    }

    public static Paint getLabel5TextPaint(OverlayView view) {
        return view.badgeTextPaint;
    }

    public static float getEvRectHeight(OverlayView view) {
        return view.textHeight;
    }

    public static String getSubCaptionText(OverlayView view) {
        return view.labelB;
    }

    public static boolean isTopBarVisible(OverlayView view) {
        return view.gridShown;
    }

    public static float getTileX1(OverlayView view) {
        return view.posA;
    }

    public static float getBoxHeight(OverlayView view) {
        return view.evHeight;
    }

    public static float getLabel5Width(OverlayView view) {
        return view.badgeWidth;
    }

    public static float getSpinnerAngle(OverlayView view) {
        return view.rulerScale;
    }

    public static float getSubCaptionOffset(OverlayView view) {
        return view.negY;
    }

    public static float getRingCenterY(OverlayView view) {
        return view.centerY;
    }

    public static float getTileBottom(OverlayView view) {
        return view.labelYD;
    }

    public static boolean isTagEnabled(OverlayView view) {
        return view.colorTempEnabled;
    }

    public static float getLabel5Height(OverlayView view) {
        return view.badgeHeight;
    }

    public static Paint getEvTextPaint(OverlayView view) {
        return view.timePaint;
    }

    public static boolean isSparkleActive(OverlayView view) {
        return view.compactLayout;
    }

    public static float getBarLeft(OverlayView view) {
        return view.gradientX;
    }

    public static Paint getTilePaint1(OverlayView view) {
        return view.navyPaint;
    }

    public static boolean isTagVisible(OverlayView view) {
        return view.colorTempShown;
    }

    public static boolean isIconEnabled(OverlayView view) {
        return view.bluetoothEnabled;
    }

    public static String getEvSubText(OverlayView view) {
        return view.timeLabel;
    }

    public static boolean isSparkleEnabled(OverlayView view) {
        return view.flagX;
    }

    public static float getBarBottom(OverlayView view) {
        return view.distanceScale;
    }

    public static float getRingStart(OverlayView view) {
        return view.arcStartAngle;
    }

    public static Paint getTickArcPaint(OverlayView view) {
        return view.dashPaintB;
    }

    public static boolean isIconVisible(OverlayView view) {
        return view.bluetoothShown;
    }

    public static Rect getHintBounds(OverlayView view) {
        return view.timeRectB;
    }

    public static boolean isSparkleVisible(OverlayView view) {
        return view.guidesVisible;
    }

    public static float getBarWidth(OverlayView view) {
        return view.lineWidth;
    }

    public static float getTileX2(OverlayView view) {
        return view.posB;
    }

    public static Rect getTagRect(OverlayView view) {
        return view.colorTempRect;
    }

    public static float getIconCenterX(OverlayView view) {
        return view.bluetoothCenterX;
    }

    public static Paint getEvSubTextPaint(OverlayView view) {
        return view.timeLabelPaint;
    }

    public static float getSparkleX(OverlayView view) {
        return view.centerXHalf;
    }

    public static Paint getBarPaint(OverlayView view) {
        return view.indicatorPaint;
    }

    public static Paint getTilePaint2(OverlayView view) {
        return view.brightBluePaint;
    }

    public static Paint getTagRectPaint(OverlayView view) {
        return view.colorTempPaint;
    }

    public static float getIconCenterY(OverlayView view) {
        return view.bluetoothCenterY;
    }

    public static String getHintTextAlt(OverlayView view) {
        return view.autoLabel;
    }

    public static float getSparkleY(OverlayView view) {
        return view.centerYHalf;
    }

    public static boolean isCurveEnabled(OverlayView view) {
        return view.histogramEnabled;
    }

    public static float getTileX3(OverlayView view) {
        return view.posC;
    }

    public static String getTagText(OverlayView view) {
        return view.colorTempText;
    }

    public static Rect getLabelTextBounds(OverlayView view) {
        return view.scaleRect;
    }

    public static String getHintText(OverlayView view) {
        return view.zeroLabel;
    }

    public static float getSparkleRadius(OverlayView view) {
        return view.dotRadius;
    }

    public static boolean isCurveVisible(OverlayView view) {
        return view.histogramVisible;
    }

    public static Paint getTilePaint3(OverlayView view) {
        return view.cyanPaint;
    }

    public static Rect getTagTextBounds(OverlayView view) {
        return view.colorTempTextRect;
    }

    public static float getIconRadius(OverlayView view) {
        return view.bluetoothRadius;
    }

    public static Rect getHintRect(OverlayView view) {
        return view.autoRect;
    }

    public static Paint getSpinnerAccentPaint(OverlayView view) {
        return view.rulerDashPaint;
    }

    public static boolean isRowOneVisible(OverlayView view) {
        return view.shadowClipActive;
    }

    public static float getTileX4(OverlayView view) {
        return view.posD;
    }

    public static Paint getTagTextPaint(OverlayView view) {
        return view.colorTempTextPaint;
    }

    public static Paint getIconBgPaint(OverlayView view) {
        return view.bluetoothFillPaint;
    }

    public static Paint getHintPaint(OverlayView view) {
        return view.autoTextPaint;
    }

    public static boolean isLabelVisible(OverlayView view) {
        return view.lutSaveActive;
    }

    public static void setRedLow(OverlayView view, boolean value) {
        view.shadowClipActive = value;
    }

    public static Paint getTilePaint4(OverlayView view) {
        return view.darkGrayPaint;
    }

    public static boolean isReady(OverlayView view) {
        // running, which surfaceDestroyed and setActive clear.
        return view.running;
    }

    public static float getTextBoxWidth(OverlayView view) {
        return view.colorTempWidth;
    }

    public static Bitmap getIconBitmap(OverlayView view) {
        return view.bluetoothIcon;
    }

    public static int getViewWidth(OverlayView view) {
        return view.viewWidthPx;
    }

    public static String getCenterLabelText(OverlayView view) {
        return view.watermarkText;
    }

    public static boolean isCell2Visible(OverlayView view) {
        return view.shadowActive;
    }

    public static float getTileX5(OverlayView view) {
        return view.posE;
    }

    public static boolean isRingEnabled(OverlayView view) {
        return view.ringEnabled;
    }

    public static float getTextBoxHeight(OverlayView view) {
        return view.colorTempHeight;
    }

    public static float getIconLeft(OverlayView view) {
        return view.bluetoothIconX;
    }

    public static float getRightMargin(OverlayView view) {
        return view.timeWidthAlt;
    }

    public static float getLabelCenterX(OverlayView view) {
        return view.watermarkX;
    }

    public static void setGreenLow(OverlayView view, boolean value) {
        view.shadowActive = value;
    }

    public static Paint getTilePaint5(OverlayView view) {
        return view.purplePaint;
    }

    public static float getRingSweep(OverlayView view) {
        return view.arcSweepAngle;
    }

    public static boolean isLabel2Enabled(OverlayView view) {
        return view.lutEnabled;
    }

    public static float getIconTop(OverlayView view) {
        return view.bluetoothIconY;
    }

    public static float getSpinnerX(OverlayView view) {
        return view.barStartX;
    }

    public static Rect getLabelBounds(OverlayView view) {
        return view.watermarkRect;
    }

    public static boolean isCell3Visible(OverlayView view) {
        return view.midtoneLowActive;
    }

    public static float getTileX6(OverlayView view) {
        return view.posF;
    }

    public static float getTileX7(OverlayView view) {
        return view.posG;
    }

    public static boolean isLabel2Visible(OverlayView view) {
        return view.lutShown;
    }

    public static Paint getIconBitmapPaint(OverlayView view) {
        return view.bluetoothPaint;
    }

    public static float getHintPadding(OverlayView view) {
        return view.dpMargin;
    }

    public static float getLabelCenterY(OverlayView view) {
        return view.watermarkY;
    }

    public static void setBlueLow(OverlayView view, boolean value) {
        view.midtoneLowActive = value;
    }

    public static Paint getTilePaint6(OverlayView view) {
        return view.midGrayPaint;
    }

    public static Paint getTilePaint7(OverlayView view) {
        return view.greenPaintB;
    }

    public static String getLabel2Text(OverlayView view) {
        return view.lutText;
    }

    public static boolean isPulseEnabled(OverlayView view) {
        return view.recordEnabled;
    }

    public static float getHintOffsetY(OverlayView view) {
        return view.timeLimitY;
    }

    public static Paint getLabelPaint(OverlayView view) {
        return view.watermarkPaint;
    }

    public static boolean isCell4Visible(OverlayView view) {
        return view.midtoneHighActive;
    }

    public static float getTileX8(OverlayView view) {
        return view.posH;
    }

    public static boolean isTextEnabled(OverlayView view) {
        return view.ringSelected;
    }

    public static boolean isPulseVisible(OverlayView view) {
        return view.recordShown;
    }

    public static Rect getEvSubTextBounds(OverlayView view) {
        return view.timeLabelRect;
    }

    public static boolean isWatermarkVisible(OverlayView view) {
        return view.infoVisible;
    }

    public static void setRedHigh(OverlayView view, boolean value) {
        view.midtoneHighActive = value;
    }

    public static Paint getTilePaint8(OverlayView view) {
        return view.lightGrayPaint;
    }

    public static Rect getLabel2Bounds(OverlayView view) {
        return view.lutTextRect;
    }

    public static float getPulse(OverlayView view) {
        return view.recordBlink;
    }

    public static Paint getHintBoxPaint(OverlayView view) {
        return view.autoPaint;
    }

    public static Rect getWatermarkRect(OverlayView view) {
        return view.sliderRect;
    }

    public static float getRingRadius(OverlayView view) {
        return view.ringRadius;
    }

    public static float getTileX9(OverlayView view) {
        return view.posI;
    }

    public static Paint getLabel2TextBounds(OverlayView view) {
        return view.lutTextPaint;
    }

    public static void setPulse(OverlayView view, float value) {
        view.recordBlink = value;
    }

    public static boolean isChannelsVisible(OverlayView view) {
        return view.touchActive;
    }

    public static Paint getWatermarkRectPaint(OverlayView view) {
        return view.sliderPaint;
    }

    public static boolean isCell5Visible(OverlayView view) {
        return view.highlightActive;
    }

    public static Paint getTilePaint9(OverlayView view) {
        return view.yellowPaintA;
    }

    public static Rect getLabel2Rect(OverlayView view) {
        return view.lutRect;
    }

    public static Paint getPulsePaint(OverlayView view) {
        return view.recordFillPaint;
    }

    public static boolean isChannelsEnabled(OverlayView view) {
        // Returns thumbEnabled, a constant true.
        return view.thumbEnabled;
    }

    public static String getWatermarkText(OverlayView view) {
        return view.infoText;
    }

    public static void setGreenHigh(OverlayView view, boolean value) {
        view.highlightActive = value;
    }

    public static float getTileX10(OverlayView view) {
        return view.posJ;
    }

    public static Paint getLabel2RectPaint(OverlayView view) {
        return view.lutPaintB;
    }

    public static boolean isRingVisible(OverlayView view) {
        return view.active;
    }

    public static Rect getChannelRect(OverlayView view) {
        return view.thumbRect;
    }

    public static boolean isSpinnerLabelEnabled(OverlayView view) {
        return view.rulerShown;
    }

    public static boolean isCell6Visible(OverlayView view) {
        return view.highlightClipActive;
    }

    public static Paint getTilePaint10(OverlayView view) {
        return view.yellowPaintB;
    }

    public static float getLabel2Width(OverlayView view) {
        return view.lutWidth;
    }

    public static Paint getLabelTextPaint(OverlayView view) {
        return view.textPaint;
    }

    public static Paint getChannelBgPaint(OverlayView view) {
        return view.thumbFillPaint;
    }

    public static float getWatermarkX(OverlayView view) {
        return view.labelDx;
    }

    public static void setBlueHigh(OverlayView view, boolean value) {
        view.highlightClipActive = value;
    }

    public static float getTileX11(OverlayView view) {
        return view.posK;
    }

    public static float getLabel2Height(OverlayView view) {
        return view.lutHeight;
    }

    public static float getPulseX(OverlayView view) {
        return view.recordCenterX;
    }

    public static float[] getChannelValues1(OverlayView view) {
        return view.redCurve;
    }

    public static float getWatermarkY(OverlayView view) {
        return view.labelDy;
    }

    public static float getCurveTop(OverlayView view) {
        return view.histogramTop;
    }

    public static Paint getTilePaint11(OverlayView view) {
        return view.orangePaint;
    }

    public static Paint getLabel2TextPaint(OverlayView view) {
        return view.lutTextPaint2;
    }

    public static float getPulseY(OverlayView view) {
        return view.recordCenterY;
    }

    public static Path getChannelPath(OverlayView view) {
        return view.wavePath;
    }

    public static Paint getWatermarkPaint(OverlayView view) {
        return view.infoPaint;
    }

    public static float getCurveWidth(OverlayView view) {
        return view.gradientWidth;
    }

    public static Paint getArcPaint(OverlayView view) {
        return view.dashPaintC;
    }

    public static Rect getLabel2ClipRect(OverlayView view) {
        return view.lutFillRect;
    }

    public static Paint getPulseTextPaint(OverlayView view) {
        return view.recordTextPaint;
    }

    public static float getSpinnerY(OverlayView view) {
        return view.barBottom;
    }

    public static Paint getWatermarkFadePaint(OverlayView view) {
        return view.infoPaintB;
    }

    public static float getCurveHeight(OverlayView view) {
        return view.gradientTop;
    }

    public static Paint getTilePaint12(OverlayView view) {
        return view.redPaintB;
    }

    public static Paint getLabel2RectPaint2(OverlayView view) {
        return view.lutPaintA;
    }

    public static String getPulseText(OverlayView view) {
        return view.recordText;
    }

    public static float getChannelHeight(OverlayView view) {
        return view.touchY;
    }

    public static String getWatermarkSubText(OverlayView view) {
        return view.infoDot;
    }

    public static Paint getCurveBackgroundPaint(OverlayView view) {
        return view.grayPaint;
    }

    public static float getCellLeft(OverlayView view) {
        return view.leftMarkerX;
    }

    public static boolean isLabel3Enabled(OverlayView view) {
        return view.lutLabelEnabled;
    }

    public static Rect getPulseBounds(OverlayView view) {
        return view.recordTextRect;
    }

    public static int getLastValue(OverlayView view) {
        return view.crossIndex;
    }

    public static float getWatermarkSubX(OverlayView view) {
        return view.valueDx;
    }

    public static int getCurveMode(OverlayView view) {
        return view.histIndex;
    }

    public static float getRowTop1(OverlayView view) {
        return view.markerRow1Y;
    }

    public static Rect getLabelRect(OverlayView view) {
        return view.touchBounds;
    }

    public static Rect getPulseRect(OverlayView view) {
        return view.recordRect;
    }

    public static void setLastValue(OverlayView view, int value) {
        view.crossIndex = value;
    }

    public static float getWatermarkSubY(OverlayView view) {
        return view.valueDy;
    }

    public static int[] getRedCurve(OverlayView view) {
        return view.redHist;
    }

    public static float getCellRight(OverlayView view) {
        return view.leftMarkerTextX;
    }

    public static boolean isLabel3Visible(OverlayView view) {
        return view.lutLabelShown;
    }

    public static float getPulseWidth(OverlayView view) {
        return view.recordWidth;
    }

    public static int getChannelIndex(OverlayView view) {
        return view.waveOffset;
    }

    public static boolean isTestInfoVisible(OverlayView view) {
        return view.testInfo;
    }

    public static int[] getGreenCurve(OverlayView view) {
        return view.greenHist;
    }

    public static float getRowBottom1(OverlayView view) {
        return view.markerRow2Y;
    }

    public static Rect getLabel3Rect(OverlayView view) {
        return view.lutLabelRect;
    }

    public static float getPulseHeight(OverlayView view) {
        return view.recordHeight;
    }

    public static void resetChannelIndex(OverlayView view) {
        view.waveOffset = 0;
    }

    public static Paint getTestInfoPaint(OverlayView view) {
        return view.redLabelPaint;
    }

    public static int[] getBlueCurve(OverlayView view) {
        return view.blueHist;
    }

    public static Paint getCellPaint1(OverlayView view) {
        return view.redFillPaint;
    }

    public static Paint getLabel3RectPaint(OverlayView view) {
        return view.lutLabelFillPaint;
    }

    public static boolean isMeterEnabled(OverlayView view) {
        return view.stripEnabled;
    }

    public static void incrementChannelIndex(OverlayView view) {
        // Steps by two, so waveOffset stays even from zero.
        view.waveOffset += 2;
    }

    public static boolean isDemoVisible(OverlayView view) {
        return view.demo;
    }

    public static Paint getCirclePaint(OverlayView view) {
        return view.gridPaint;
    }

    public static float getRowTop2(OverlayView view) {
        return view.markerRow3Y;
    }

    public static String getLabel3Text(OverlayView view) {
        return view.lutLabel;
    }

    public static boolean isMeterVisible(OverlayView view) {
        return view.stripShown;
    }

    public static int getCurrentValue(OverlayView view) {
        return view.waveIndex;
    }

    public static boolean isArcMode(OverlayView view) {
        return view.circleMode;
    }

    public static Path getCurvePath(OverlayView view) {
        return view.curvePath;
    }

    public static float getRowBottom2(OverlayView view) {
        return view.markerRow4Y;
    }

    public static Rect getLabel3Bounds(OverlayView view) {
        return view.lutLabelTextRect;
    }

    public static boolean isSpinnerEnabled(OverlayView view) {
        return view.rulerHighlighted;
    }

    public static void setCurrentValue(OverlayView view, int value) {
        view.waveIndex = value;
    }

    public static Rect getSpinnerLabelRect(OverlayView view) {
        return view.gradientRect;
    }

    public static float getCurveScale(OverlayView view) {
        return view.gradientBottom;
    }

    public static Paint getCellPaint2(OverlayView view) {
        return view.greenFillPaint;
    }

    public static Paint getLabel3TextPaint(OverlayView view) {
        return view.lutLabelPaint;
    }

    public static boolean isVerticalMode(OverlayView view) {
        return view.stripVertical;
    }

    public static float getChannelScale(OverlayView view) {
        return view.touchX;
    }

    public static Paint getDemoPaint(OverlayView view) {
        return view.greenLabelPaint;
    }

    public static int getCurveIndex(OverlayView view) {
        return view.frameCounter;
    }

    public static float getRowTop3(OverlayView view) {
        return view.markerRow5Y;
    }

    public static float getLabel3Width(OverlayView view) {
        return view.lutLabelWidth;
    }

    public static Rect getMeterRect(OverlayView view) {
        return view.handleRect;
    }

    public static float[] getChannelValues2(OverlayView view) {
        return view.greenCurve;
    }

    public static Paint getSpinnerLabelPaint(OverlayView view) {
        return view.rulerFillPaint;
    }

    public static void resetCurveIndex(OverlayView view) {
        view.frameCounter = 0;
    }

    public static Paint getTrackPaint(OverlayView view) {
        return view.dashPaintA;
    }

    public static float getLabel3Height(OverlayView view) {
        return view.lutLabelHeight;
    }

    public static Paint getMeterRectPaint(OverlayView view) {
        return view.handlePaint;
    }

    public static float[] getChannelValues3(OverlayView view) {
        return view.blueCurve;
    }

    public static String getSpinnerLabelText(OverlayView view) {
        return view.rulerText;
    }

    public static void incrementCurveIndex(OverlayView view) {
        view.frameCounter++;
    }

    public static float getRowBottom3(OverlayView view) {
        return view.markerRow6Y;
    }

    public static boolean isLabel4Enabled(OverlayView view) {
        return view.hdrEnabled;
    }

    public static int getFillColor(OverlayView view) {
        return view.graphMode;
    }

    public static Paint getShadowPaint1(OverlayView view) {
        return view.redDashPaint;
    }

    public static Rect getSpinnerLabelBounds(OverlayView view) {
        return view.tickRect;
    }

    public static int getCurveSize(OverlayView view) {
        // 128, the entry count every curve index is measured against.
        return view.curveSize;
    }

    // --- Layout and state --------------------------------------------------------

    public final void buildGradientPoints() {
        // Tick lines run from histogramTop down to histogramTop plus gradientBottom, the histogram
        // height.
        float baseY = gradientBottom + histogramTop;
        float baseX1 = gradientX;

        gradientPoints[0] = baseX1; gradientPoints[1] = histogramTop; gradientPoints[2] = baseX1; gradientPoints[3] = baseY;

        // With gradientWidth 400, the eight x positions lie 0, 101.6, 203.2, 231.6, 278.4, 300.8,
        // 361.2 and 400 px right of gradientX.
        float baseX25 = baseX1 + gradientWidth * 0.254f;
        gradientPoints[4] = baseX25; gradientPoints[5] = histogramTop; gradientPoints[6] = baseX25; gradientPoints[7] = baseY;

        float baseX51 = baseX1 + gradientWidth * 0.508f;
        gradientPoints[8] = baseX51; gradientPoints[9] = histogramTop; gradientPoints[10] = baseX51; gradientPoints[11] = baseY;

        float baseX58 = baseX1 + gradientWidth * 0.579f;
        gradientPoints[12] = baseX58; gradientPoints[13] = histogramTop; gradientPoints[14] = baseX58; gradientPoints[15] = baseY;

        float baseX70 = baseX1 + gradientWidth * 0.696f;
        gradientPoints[16] = baseX70; gradientPoints[17] = histogramTop; gradientPoints[18] = baseX70; gradientPoints[19] = baseY;

        float baseX75 = baseX1 + gradientWidth * 0.752f;
        gradientPoints[20] = baseX75; gradientPoints[21] = histogramTop; gradientPoints[22] = baseX75; gradientPoints[23] = baseY;

        float baseX90 = baseX1 + gradientWidth * 0.903f;
        gradientPoints[24] = baseX90; gradientPoints[25] = histogramTop; gradientPoints[26] = baseX90; gradientPoints[27] = baseY;

        float baseXW = baseX1 + gradientWidth;
        gradientPoints[28] = baseXW; gradientPoints[29] = histogramTop; gradientPoints[30] = baseXW; gradientPoints[31] = baseY;
    }

    public final void requestRedraw() {
        // Only sets the flag. The render thread decides when to draw.
        dirty = true;
    }

    /**
     * Takes the histogram width and height, then rebuilds everything derived from them.
     */
    public final void setWhiteBalanceGains(float width, float y) {
        this.gradientWidth = width;
        this.gradientTop = y;
        this.gradientBottom = y;
        // 127 intervals across 128 entries put the first entry on gradientX and the last on the
        // right edge. A width of 254 gives 2 px per step.
        this.gradientStep = width / (curveSize - 1);
        // The ticks are built first because updateGradient and layoutRows place markers and rows
        // under the histogram.
        buildGradientPoints();
        // Reuses the stored start and end factors before the rows are laid out.
        updateGradient(startFactor, endFactor);
        layoutRows();
        requestRedraw();
    }

    /**
     * Stores the colour-temperature box width and height, then lays out the rows again.
     */
    public final void setBalanceOffsets(float x, float y) {
        this.colorTempWidth = x;
        this.colorTempHeight = y;
        layoutRows();
        requestRedraw();
    }

    /**
     * Turns per-channel gains and a sensitivity into a colour-temperature label and a tint for its
     * box. The gains pass through an RGGB vector and a 3x3 matrix into X, Y and Z sums, and
     * ColorMath.estimateCct turns the chromaticity and scaled channels into kelvin.
     */
    public final void updateColorTemperature(double rGain, double gGain, double bGain, long sensitivity) {
        float red = (float) rGain;
        float sensitivityF = sensitivity;
        float scale = sensitivityF * 255f;
        float redRatio = red / scale;
        this.redGain = redRatio;
        float green = (float) gGain;
        float greenRatio = green / scale;
        this.greenGain = greenRatio;
        float blue = (float) bGain;
        float blueRatio = blue / scale;
        this.blueGain = blueRatio;
        // skip NaN and negative gains
        if (redRatio == redRatio && !(redRatio < 0f) && greenRatio == greenRatio && !(greenRatio < 0f)
                && blueRatio == blueRatio && !(blueRatio < 0f) && sensitivity >= 0L) {
            // x == x is false only for NaN. On rejection, only the gain fields above change:
            // colorTemp, the text and the tint keep their old values, and no redraw is requested.
            // Red and blue are doubled and both green slots get greenGain, so coords[1] holds
            // twice greenGain.
            RggbChannelVector gains = new RggbChannelVector(redGain * 2.0f, greenGain, greenGain, blueGain * 2.0f);
            float[] coords = new float[3];
            coords[0] = gains.getRed();
            float greenEven = gains.getGreenEven();
            coords[1] = gains.getGreenOdd() + greenEven;
            float blueChannel = gains.getBlue();
            coords[2] = blueChannel;

            // xSum, ySum and zSum are each one matrix row dotted with (red, green sum, blue).
            float[][] matrix = ColorMath.cctMatrix;
            float[] row0 = matrix[0];
            float xSum = row0[2] * blueChannel + (row0[1] * coords[1] + row0[0] * coords[0]);
            float[] row1 = matrix[1];
            float ySum = row1[2] * blueChannel + (row1[1] * coords[1] + row1[0] * coords[0]);
            float[] row2 = matrix[2];
            float zSum = row2[2] * blueChannel + (row2[1] * coords[1] + row2[0] * coords[0]);
            // xSum / total and ySum / total are the chromaticity coordinates passed first to
            // estimateCct.
            float total = xSum + ySum + zSum;

            // Rounds to the nearest hundred: an estimate of 5234 becomes 52.34, rounds to 52, and
            // ends as 5200.
            this.colorTemp = Math.round(ColorMath.estimateCct(new float[]{xSum / total, ySum / total,
                    coords[0] / 3.0f * 255f, coords[1] / 3.0f * 255f, coords[2] / 3.0f * 255f}) / 100.0f) * 100;

            float redLevel = red / sensitivityF;
            float greenLevel = green / sensitivityF;
            float blueLevel = blue / sensitivityF;
            // The brightest level, kept within 1..255, maps to 255, and every channel is floored
            // at 64. Levels (2, 1, 0.5) give max 2 and channels 255, 127 and 64, the last raised
            // from 63.75.
            float maxComp = ViewUtils.clamp(Math.max(redLevel, Math.max(greenLevel, blueLevel)), 1.0f, 255f);
            int color = Color.argb(175, (int) ViewUtils.clamp(redLevel * 255f / maxComp, 64.0f, 255f),
                    (int) ViewUtils.clamp(greenLevel * 255f / maxComp, 64.0f, 255f),
                    (int) ViewUtils.clamp(blueLevel * 255f / maxComp, 64.0f, 255f));
            colorTempPaint.setColor(color);

            StringBuilder sb = new StringBuilder();
            int tempK = this.colorTemp;
            // Values outside 1000..20000 show a dash instead, so an estimate of 800 reads as a
            // dash followed by K.
            this.colorTempText = sb.append(tempK >= 1000 && tempK <= 20000 ? (Object) Integer.valueOf(tempK) : "—")
                    .append("K").toString();
            requestRedraw();
        }
    }

    /**
     * Stores the flag and sets the six angles to 31, 62, 155, 124, 279 and 248.
     */
    public final void setCompactLayout(boolean compact) {
        this.compactLayout = compact;
        this.angleA = 31;
        this.angleB = 62;
        this.angleC = 155;
        this.angleD = 124;
        this.angleE = 279;
        this.angleF = 248;
        requestRedraw();
    }

    public final void setFlagX(boolean z) {
        this.flagX = z;
        requestRedraw();
    }

    public final void setPositionOffsets(float x, float y) {
        // Stores the LUT box width and height, then lays out the rows again.
        this.lutWidth = x;
        this.lutHeight = y;
        layoutRows();
        requestRedraw();
    }

    /**
     * Stores the slider size and gap without calling layoutLabels. sliderRect and the text origins
     * change only on the next onSizeChanged or surfaceCreated.
     */
    public final void setLabelMetrics(float w, float h, float gap) {
        this.labelWidth = w;
        this.labelHeight = h;
        this.labelSpacing = gap;
        requestRedraw();
    }

    public final void layoutLabels() {
        // In portrait, the slider box and both texts move left by 80% of labelWidth.
        final float leftAdjust = vertical ? labelWidth * 0.8f : 0f;

        // integer half width, as the slider box is laid out on whole pixels
        final int sliderLeft = (int) (viewWidthPx / 2 - labelWidth / 2f - leftAdjust);
        // The bottom sits labelSpacing above the view bottom, and the top sits one labelHeight
        // higher.
        final int sliderTop = (int) (viewHeightPx - labelSpacing - labelHeight);
        // In landscape with viewWidthPx 1081 and labelWidth 200, the integer half is 540, so the
        // box spans 440 to 640.
        final int sliderRight = (int) (labelWidth / 2f + viewWidthPx / 2 - leftAdjust);
        final int sliderBottom = (int) (viewHeightPx - labelSpacing);
        sliderRect.set(sliderLeft, sliderTop, sliderRight, sliderBottom);

        // Measures with infoPaint's current text size, which surfaceCreated sets before calling
        // this method.
        infoPaint.getTextBounds(infoText, 0, infoText.length(), infoRect);

        labelDx = viewWidthPx / 2f - infoRect.width() / 2f - (vertical ? labelWidth * 0.8f : 0f);
        // The baseline is the box centre plus half the text height minus infoRect.bottom. This
        // centres the measured glyph box vertically in the slider.
        labelDy = sliderRect.top + sliderRect.height() / 2f + infoRect.height() / 2f - infoRect.bottom;

        infoPaintB.getTextBounds(infoDot, 0, infoDot.length(), infoRectB);
        // infoDot starts where infoText ends: the same left edge plus the full text width.
        valueDx = viewWidthPx / 2f + infoRect.width() / 2f - (vertical ? labelWidth * 0.8f : 0f);
        valueDy = sliderRect.top + sliderRect.height() / 2f + infoRect.height() / 2f - infoRect.bottom;
    }

    public final void setHdrSize(float width, float height) {
        // Stores the HDR label box size, then lays out the rows again.
        this.hdrWidth = width;
        this.hdrHeight = height;
        layoutRows();
        requestRedraw();
    }

    public final void setHdrText(String text) {
        this.hdrText = text;
        requestRedraw();
    }

    public final void setLutOffsets(float x, float y) {
        // Stores the record indicator size. recordHeight also sets the vertical centring of the
        // HDR and badge boxes in layoutRows.
        this.recordWidth = x;
        this.recordHeight = y;
        layoutRows();
        requestRedraw();
    }

    /**
     * Stacks the histogram, the strip, a first row of four boxes and a second row of four
     * indicators down from histogramTop. Each shown item advances x by its width plus 6 dp. Every
     * box is positioned even while hidden, so a flag change needs only this one pass.
     */
    public final void layoutRows() {
        final float rowSpacing = ViewUtils.dpToPx(6f);

        int startX = (int) gradientX;
        float top = histogramTop;
        int currentY = (int) top;

        // A vertical strip sits 4 dp left of gradientX, from histogramTop down, and does not push
        // later rows down.
        if (stripVertical) {
            handleRect.set(
                    (int) (startX - stripThickness - ViewUtils.dpToPx(4f)),
                    currentY,
                    startX - ViewUtils.dpToPx(4f),
                    (int) (currentY + stripLength));
            buildCurvePoints();
        }

        // When the histogram is enabled and visible, rows start below it plus 14 dp.
        if (histogramEnabled && histogramVisible) {
            currentY = (int) (gradientTop + top + ViewUtils.dpToPx(8f) + ViewUtils.dpToPx(6f));
        }

        if (!stripVertical) {
            // A horizontal strip goes 12 dp below the histogram whenever it is enabled, visible or
            // not. This replaces the 14 dp offset above.
            if (histogramEnabled) {
                currentY = (int) (top + gradientTop + ViewUtils.dpToPx(8f) + ViewUtils.dpToPx(4f));
            }
            float stripTop = currentY;
            handleRect.set(startX, currentY, (int) (startX + stripLength), (int) (stripThickness + stripTop));
            buildCurvePoints();

            // Only a shown strip pushes the first row down, by its thickness plus 6 dp.
            if (stripEnabled && stripShown) {
                currentY = (int) (stripTop + stripThickness + rowSpacing);
            }
        }

        float rowTop = currentY;
        // Every first-row box takes currentY as its top, and x advances past a box only when it is
        // both enabled and shown. Where 6 dp is 18 px, gradientX 300 and evWidth 50 start
        // colorTempRect at 300 + 50 + 18 = 368.
        evRect.set(startX, currentY, (int) (startX + evWidth), (int) (evHeight + rowTop));

        if (evEnabled && evShown) {
            startX = ViewUtils.dpToPx(6f) + (evRect.width() + startX);
        }

        colorTempRect.set(startX, currentY, (int) (startX + colorTempWidth), (int) (colorTempHeight + rowTop));

        if (colorTempEnabled && colorTempShown) {
            startX = ViewUtils.dpToPx(6f) + (colorTempRect.width() + startX);
        }

        lutRect.set(startX, currentY, (int) (startX + lutWidth), (int) (lutHeight + rowTop));

        if (lutEnabled && lutShown) {
            startX = ViewUtils.dpToPx(6f) + (lutRect.width() + startX);
        }

        lutLabelRect.set(startX, currentY, (int) (startX + lutLabelWidth), (int) (rowTop + lutLabelHeight));

        // The second row starts again at gradientX.
        int stripX = (int) gradientX;

        // the second row starts below the first visible item of the first row
        if (evEnabled) {
            // Only the enabled flags count here, so an enabled but hidden box still sets the row
            // step, its height plus 6 dp.
            currentY = ViewUtils.dpToPx(6f) + (evRect.height() + currentY);
        } else if (colorTempEnabled) {
            currentY = ViewUtils.dpToPx(6f) + (colorTempRect.height() + currentY);
        } else if (lutEnabled) {
            currentY = ViewUtils.dpToPx(6f) + (lutRect.height() + currentY);
        } else if (lutLabelEnabled) {
            currentY = ViewUtils.dpToPx(6f) + (lutLabelRect.height() + currentY);
        }

        float panelTopF = currentY;
        // The HDR and badge boxes are centred vertically against recordHeight: a 30 px record with
        // a 20 px box gives an offset of 5.
        float hdrOffset = (recordHeight - hdrHeight) / 2f;

        hdrRect.set(
                stripX,
                (int) (hdrOffset + panelTopF),
                (int) (stripX + hdrWidth),
                (int) (hdrHeight + panelTopF + hdrOffset));

        if (hdrEnabled) {
            stripX = ViewUtils.dpToPx(6f) + (hdrRect.width() + stripX);
        }

        float badgeOffset = (recordHeight - badgeHeight) / 2f;

        badgeRect.set(
                stripX,
                (int) (badgeOffset + panelTopF),
                (int) (stripX + badgeWidth),
                (int) (badgeHeight + panelTopF + badgeOffset));

        if (badgeEnabled) {
            stripX = ViewUtils.dpToPx(6f) + (badgeRect.width() + stripX);
        }

        // The bluetooth and record boxes are top-aligned with the row.
        bluetoothRect.set(stripX, currentY, (int) (stripX + bluetoothWidth), (int) (bluetoothHeight + panelTopF));

        // Half the width serves as radius and as both centre offsets.
        float radius = bluetoothRect.width() / 2f;
        bluetoothRadius = radius;
        int bluetoothLeft = bluetoothRect.left;
        bluetoothCenterX = bluetoothLeft + radius;
        bluetoothCenterY = bluetoothRect.top + radius;
        bluetoothIconX = ViewUtils.dpToPx(3.5f) + bluetoothLeft;
        bluetoothIconY = ViewUtils.dpToPx(3.5f) + bluetoothRect.top;

        if (bluetoothEnabled) {
            stripX = ViewUtils.dpToPx(6f) + (bluetoothRect.width() + stripX);
        }

        recordRect.set(stripX, currentY, (int) (stripX + recordWidth), (int) (panelTopF + recordHeight));

        float recordHalf = recordRect.width() / 2f;
        recordCenterX = recordRect.left + recordHalf;
        recordCenterY = recordRect.top + recordHalf;

        // lutFillRect is derived from lutRect, so it is refreshed after lutRect has moved.
        layoutLutRect();
    }

    public final void setIndicatorScale(final float scale) {
        // A scale of 0.5 gives 80 dp. No redraw is requested.
        distanceScale = ViewUtils.dpToPx(160f) * scale;
    }

    /** Compute centerX/centerY and ring bounds */
    public final void layoutRing() {
        float width = surfaceWidth;
        // Centre = half the ring surface plus the view size minus the fixed offsets. A 240 px
        // surface in a 1080 px wide view with offsetX 300 px gives x = 900.
        float baseX = centerX = width / 2f + viewWidthPx - this.offsetX;
        centerY = surfaceHeight / 2f + viewHeightPx - this.offsetY;

        if (circleMode) {
            // Circle mode moves the centre right by a 24th of the surface width, 10 px for 240.
            centerX = width / 24f + baseX;
        }

        // ringBounds is a square of side 2 * ringRadius, rounded to whole pixels.
        ringLeft = Math.round(centerX - ringRadius);
        int top = ringTop = Math.round(centerY - ringRadius);
        ringBounds.set(ringLeft, top, Math.round(centerX + ringRadius), Math.round(centerY + ringRadius));

        int touchLeft = ringLeft;
        // touchBounds starts 40 px below the ring top, is 22% of the surface width wide and is 1.5
        // strokes tall.
        int touchTop = ringTop + 40;
        int touchRight = Math.round(surfaceWidth * 0.22f) + touchLeft;
        int touchBottom = Math.round(strokeBase * 1.5f) + (ringTop + 40);
        touchBounds.set(touchLeft, touchTop, touchRight, touchBottom);
    }

    /**
     * Sets sixteen display flags in one call and lays out once, since the row positions depend on
     * several flags together.
     */
    public final void applyIndicatorFlags(
            boolean active,
            boolean dimmed,
            boolean inverted,
            boolean histogramVisible,
            boolean evShown,
            boolean colorTempShown,
            boolean lutShown,
            boolean lutLabelShown,
            boolean bluetoothShown,
            boolean recordShown,
            boolean timeShown,
            boolean stripShown,
            boolean gridShown,
            boolean flagX,
            boolean hdrShown,
            boolean badgeShown)
    {
        this.active = active;
        this.dimmedActive = dimmed;
        this.invertFlag = inverted;
        this.histogramVisible = histogramVisible;
        this.evShown = evShown;
        this.colorTempShown = colorTempShown;
        this.lutShown = lutShown;
        this.lutLabelShown = lutLabelShown;
        this.bluetoothShown = bluetoothShown;
        this.recordShown = recordShown;
        this.timeShown = timeShown;
        this.stripShown = stripShown;
        this.gridShown = gridShown;
        this.flagX = flagX;
        this.hdrShown = hdrShown;
        this.badgeShown = badgeShown;
        // One layout pass after all flags are stored, so no box is placed from a half-updated set.
        layoutRows();
        requestRedraw();
    }

    public final void setRowOffsets(float x, float y) {
        // Stores the second LUT label box size, then lays out the rows again.
        this.lutLabelWidth = x;
        this.lutLabelHeight = y;
        layoutRows();
        requestRedraw();
    }

    /**
     * Switches the hint box between red and grey fill at alpha 175, each with its own text colour.
     * No redraw is requested.
     */
    public final void setStyleHighlight(boolean on) {
        int textColor;
        if (on) {
            autoPaint.setColor(Color.argb(175, 160, 0, 0));
            textColor = -3355444;
        } else {
            autoPaint.setColor(Color.argb(175, 160, 160, 160));
            textColor = -12303292;
        }
        autoTextPaint.setColor(textColor);
    }

    public final void setTextMetrics(float w, float h) {
        this.textWidth = w;
        this.textHeight = h;
        ViewUtils.dpToPx(330f);
        // Sets timeLimitY to the portrait value of 400 dp whatever the orientation. setVertical
        // sets it per orientation, and onSizeChanged caps it.
        this.timeLimitY = ViewUtils.dpToPx(400f);
        this.timeWidthAlt = ViewUtils.dpToPx(76f);
        this.timePaint.setTextSize(ViewUtils.dpToPx(timeTextSize));
        // Measures the current timeText at 20 dp into timeBounds.
        this.timePaint.getTextBounds(timeText, 0, timeText.length(), timeBounds);
        requestRedraw();
    }

    public final void setOverlayVisible(boolean on) {
        this.timeShown = on;
        requestRedraw();
    }

    /**
     * Restarts rendering with a new DrawThread. running and dirty are set before start, so the new
     * thread sees them from its first read.
     */
    public final void start2() {
        running = true;
        dirty = true;
        renderThread = new DrawThread(this, getHolder());
        renderThread.start();
    }

    /**
     * Integer halves can overlap: with lutRect left 100 and width 61, mode 2 ends at 131 and mode
     * 3 starts at 130.
     */
    public final void layoutLutRect() {
        switch (lutLayoutMode) {
            // Right and bottom of 0 leave the rect with right below left, which Rect treats as
            // empty.
            case 0: lutFillRect.set(lutRect.left, lutRect.top, 0, 0); break;
            case 1:
                lutFillRect.set(lutRect.left, lutRect.top, lutRect.right, lutRect.bottom);
                break;
            case 2: lutFillRect.set(lutRect.left, lutRect.top, lutRect.right - lutRect.width() / 2, lutRect.bottom); break;
            case 3:
                lutFillRect.set(lutRect.width() / 2 + lutRect.left, lutRect.top, lutRect.right, lutRect.bottom); break;
        }
    }

    public final void setGraphState(float scale, int mode, float offset, int count) {
        // Stores all four graph values together and requests a redraw.
        this.graphScale = scale;
        this.graphMode = mode;
        this.graphOffset = offset;
        this.graphCount = count;
        requestRedraw();
    }

    /**
     * Builds 13 segments for the strip, four floats each. The first two are rails along the strip,
     * gap and gap + 2 * inset from its edge. The other eleven are ticks across it at every tenth
     * of handleLength.
     */
    public final void buildCurvePoints() {
        float inset = this.handleInset;
        float gap = this.handleGap;
        float[] points = new float[52];
        int left = handleRect.left;
        int top = handleRect.top;
        // Vertical strip: the rails run downward, and the ticks run across the thickness, inset
        // from both sides.
        if (stripVertical) {
            // Where 1 dp is 3 px, inset 3 and gap 15 put the first rail at left + 18 and the
            // second at left + 24.
            points[0] = left + inset + gap;
            points[1] = top + inset;
            points[2] = left + inset + gap;
            points[3] = top + inset + handleLength;
            points[4] = inset * 2f + (left + inset + gap);
            points[5] = top + inset;
            points[6] = 2f * inset + (left + inset + gap);
            points[7] = top + inset + handleLength;
            points[8] = left + inset;
            points[9] = top + inset;
            points[10] = left + stripThickness - inset;
            points[11] = top + inset;
            points[12] = left + inset;
            points[13] = handleLength * 0.1f + (top + inset);
            points[14] = left + stripThickness - inset;
            points[15] = 0.1f * handleLength + (top + inset);
            points[16] = left + inset;
            points[17] = handleLength * 0.2f + (top + inset);
            points[18] = left + stripThickness - inset;
            points[19] = 0.2f * handleLength + (top + inset);
            points[20] = left + inset;
            points[21] = handleLength * 0.3f + (top + inset);
            points[22] = left + stripThickness - inset;
            points[23] = 0.3f * handleLength + (top + inset);
            points[24] = left + inset;
            points[25] = handleLength * 0.4f + (top + inset);
            points[26] = left + stripThickness - inset;
            points[27] = 0.4f * handleLength + (top + inset);
            points[28] = left + inset;
            points[29] = handleLength * 0.5f + (top + inset);
            points[30] = left + stripThickness - inset;
            points[31] = 0.5f * handleLength + (top + inset);
            points[32] = left + inset;
            points[33] = handleLength * 0.6f + (top + inset);
            points[34] = left + stripThickness - inset;
            points[35] = 0.6f * handleLength + (top + inset);
            points[36] = left + inset;
            points[37] = handleLength * 0.7f + (top + inset);
            points[38] = left + stripThickness - inset;
            points[39] = 0.7f * handleLength + (top + inset);
            points[40] = left + inset;
            points[41] = handleLength * 0.8f + (top + inset);
            points[42] = left + stripThickness - inset;
            points[43] = 0.8f * handleLength + (top + inset);
            points[44] = left + inset;
            points[45] = handleLength * 0.9f + (top + inset);
            points[46] = left + stripThickness - inset;
            points[47] = handleLength * 0.9f + (top + inset);
            points[48] = left + inset;
            points[49] = top + inset + handleLength;
            points[50] = left + stripThickness - inset;
            points[51] = top + inset + handleLength;
        } else {
            // Horizontal strip: the same layout turned so the rails run to the right.
            points[0] = left + inset;
            points[1] = top + inset + gap;
            points[2] = left + inset + handleLength;
            points[3] = top + inset + gap;
            points[4] = left + inset;
            points[5] = inset * 2f + (top + inset + gap);
            points[6] = left + inset + handleLength;
            points[7] = 2f * inset + (top + inset + gap);
            points[8] = left + inset;
            points[9] = top + inset;
            points[10] = left + inset;
            points[11] = top + stripThickness - inset;
            points[12] = handleLength * 0.1f + (left + inset);
            points[13] = top + inset;
            points[14] = 0.1f * handleLength + (left + inset);
            points[15] = top + stripThickness - inset;
            points[16] = handleLength * 0.2f + (left + inset);
            points[17] = top + inset;
            points[18] = 0.2f * handleLength + (left + inset);
            points[19] = top + stripThickness - inset;
            points[20] = handleLength * 0.3f + (left + inset);
            points[21] = top + inset;
            points[22] = 0.3f * handleLength + (left + inset);
            points[23] = top + stripThickness - inset;
            points[24] = handleLength * 0.4f + (left + inset);
            points[25] = top + inset;
            points[26] = 0.4f * handleLength + (left + inset);
            points[27] = top + stripThickness - inset;
            points[28] = handleLength * 0.5f + (left + inset);
            points[29] = top + inset;
            points[30] = 0.5f * handleLength + (left + inset);
            points[31] = top + stripThickness - inset;
            points[32] = handleLength * 0.6f + (left + inset);
            points[33] = top + inset;
            points[34] = 0.6f * handleLength + (left + inset);
            points[35] = top + stripThickness - inset;
            points[36] = handleLength * 0.7f + (left + inset);
            points[37] = top + inset;
            points[38] = 0.7f * handleLength + (left + inset);
            points[39] = top + stripThickness - inset;
            points[40] = handleLength * 0.8f + (left + inset);
            points[41] = top + inset;
            points[42] = 0.8f * handleLength + (left + inset);
            points[43] = top + stripThickness - inset;
            points[44] = handleLength * 0.9f + (left + inset);
            points[45] = top + inset;
            points[46] = handleLength * 0.9f + (left + inset);
            points[47] = top + stripThickness - inset;
            points[48] = left + inset + handleLength;
            points[49] = top + inset;
            points[50] = left + inset + handleLength;
            points[51] = top + stripThickness - inset;
        }
        // Swaps in a new array, so a reader that still holds the old one sees a complete set.
        handlePoints = points;
    }

    public final void setStripSize(float length, float thickness) {
        this.stripLength = length;
        this.stripThickness = thickness;
        // Keeps 1 dp clear at each end: a 160 dp strip gets 158 dp of ticks, starting 1 dp in.
        this.handleLength = length - ViewUtils.dpToPx(2f);
        layoutRows();
        requestRedraw();
    }

    public boolean getLutsaveActive() {
        return lutSaveActive;
    }

    public final void setLeftAligned(boolean active) {
        this.stripVertical = active;
        // Vertical strips are 68 dp long and horizontal ones 160 dp.
        this.stripLength = ViewUtils.dpToPx(active ? 68f : 160f);
        this.handleLength = stripLength - ViewUtils.dpToPx(2f);
        layoutRows();
        requestRedraw();
    }

    public final void setVisibleFlag(boolean visible) {
        // A shown horizontal strip pushes the rows below it down. A vertical one does not.
        this.stripShown = visible;
        layoutRows();
        requestRedraw();
    }

    public final void setPanelOffsets(float x, float y) {
        this.bluetoothWidth = x;
        // Stores the bluetooth box size. Its width also gives the icon circle radius in
        // layoutRows.
        this.bluetoothHeight = y;
        layoutRows();
        requestRedraw();
    }

    public final void setEnabledFlag(boolean enabled) {
        this.ringEnabled = enabled;
        requestRedraw();
    }

    public final void setActiveFlag(boolean enabled) {
        this.active = enabled;
        requestRedraw();
    }

    public final void setCircleMode(final boolean circle) {
        this.circleMode = circle;
        // layoutRing comes first because circle mode moves the centre by surfaceWidth / 24.
        layoutRing();
        float strokeC;
        // The stroke widths match those setSizes picks for the same mode. With strokeBase 12,
        // circle mode gives 6, 9 and 3; the other mode gives grid 10, then 12, 18 and 12.
        if (this.circleMode) {
            dashPaintB.setColor(-6531840);
            dashPaintB.setAlpha(238);
            dashPaintC.setColor(-3355444);
            dashPaintC.setAlpha(125);
            dashPaintA.setStrokeWidth(strokeBase / 2f);
            dashPaintB.setStrokeWidth(strokeBase * 0.75f);
            strokeC = strokeBase / 4f;
        } else {
            gridPaint.setColor(-3355444);
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setAlpha(125);
            dashPaintB.setColor(-16777216);
            // Outside circle mode, the arc colour also follows highlighted, as in setHighlighted.
            dashPaintC.setColor(highlighted ? -16764109 : -47104);
            dashPaintC.setAlpha(150);
            gridPaint.setStrokeWidth(strokeBase - 2f);
            dashPaintA.setStrokeWidth(strokeBase);
            dashPaintB.setStrokeWidth(strokeBase * 1.5f);
            strokeC = strokeBase;
        }
        dashPaintC.setStrokeWidth(strokeC);
        requestRedraw();
    }

    /** Update dimensions, reset sizes; recompute layout */
    public final void setSizes(final float width, final float height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
        // The radius is half the height minus half a base stroke: a 240 px surface gives
        // strokeBase 12 and radius 114.
        this.strokeBase = height / 20f;
        float radius = height / 2f - strokeBase / 2f;
        this.ringRadius = radius;

        // Dash plus gap equals a sixteenth of the circumference, so sixteen 3 px ticks fit the
        // ring. Radius 114 gives a circumference of 716.3 and a gap of 41.8.
        this.dashOffsetA = (float) (radius * 2f * Math.PI) / 16f - 3f;
        // A 10 px dash followed by the rest of the circumference gives one mark per turn.
        this.dashOffsetB = (float) (radius * 2f * Math.PI) - 10f;
        dashPaintA.setPathEffect(new DashPathEffect(new float[]{dashOn, dashOffsetA}, 0f));
        dashPaintB.setPathEffect(new DashPathEffect(new float[]{10f, dashOffsetB}, 0f));

        float strokeC;
        if (circleMode) {
            dashPaintA.setStrokeWidth(strokeBase / 2f);
            dashPaintB.setStrokeWidth(strokeBase * 0.75f);
            strokeC = strokeBase / 4f;
        } else {
            gridPaint.setStrokeWidth(strokeBase - 2f);
            dashPaintA.setStrokeWidth(strokeBase);
            dashPaintB.setStrokeWidth(strokeBase * 1.5f);
            strokeC = strokeBase;
        }
        dashPaintC.setStrokeWidth(strokeC);
        requestRedraw();
    }

    public final void setTitleText(String title) {
        this.titleText = title;
        requestRedraw();
    }

    /** Size changed: recompute layout/gradient/ticks */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Landscape when wider than tall, portrait when taller. A square size keeps the previous
        // orientation.
        if (w > h) {
            setVertical(false);
        } else if (w < h) {
            setVertical(true);
        }
        // The pixel size is stored before the layout calls below, which all read it.
        viewWidthPx = w;
        viewHeightPx = h;
        // Order matters: gradientX feeds the tick lines, tick positions and row layout that
        // follow.
        updateGradientX();
        buildGradientPoints();
        updateGradient(startFactor, endFactor);
        layoutRows();
        layoutRing();
        // Moves the ruler by the difference between the pixel height and the viewHeight from
        // setViewSize.
        barBottom = barStartY + viewHeightPx - viewHeight;

        // Label box beside the ruler. It runs from 20% of viewWidth left of barStartX + barOffset
        // up to that point, starts 10 dp above the bar's inner edge and is 1.2 bar widths tall.
        int gradLeft = Math.round(barStartX + barOffset - viewWidth * 0.2f);
        int gradTop = Math.round(barBottom - barOffset - ViewUtils.dpToPx(10f));
        int gradRight = Math.round(barStartX + barOffset);
        float barInner = barBottom - barOffset;
        int gradBottom = Math.round(barWidth * 1.2f + barInner - ViewUtils.dpToPx(10f));
        gradientRect.set(gradLeft, gradTop, gradRight, gradBottom);

        int height = viewHeightPx;
        // Caps timeLimitY so timeRect stays on screen. Where 1 dp is 3 px, 1200 against a 1000 px
        // view becomes 1000 - 18 = 982, putting the top 18 px down.
        if (height - timeLimitY < 0f) {
            timeLimitY = height - ViewUtils.dpToPx(6f);
        }
        int right = viewWidthPx;
        int left = (int) (right - timeWidthAlt);
        int timeHeight = viewHeightPx;
        float limit = timeLimitY;
        int bottom = (int) (timeHeight - limit + textHeight);
        // timeRect is flush right, timeWidthAlt wide and textHeight tall.
        timeRect.set(left, (int) (timeHeight - limit), right, bottom);

        int thumbLeft = ViewUtils.dpToPx(41f);
        int thumbTop = viewHeightPx - ViewUtils.dpToPx(239f);
        int thumbRight = (int) (ViewUtils.dpToPx(41f) + touchX);
        int thumbBottom = (int) (viewHeightPx - ViewUtils.dpToPx(239f) + touchY);
        // thumbRect takes its size from the last setTouchPoint values.
        thumbRect.set(thumbLeft, thumbTop, thumbRight, thumbBottom);
        centerXHalf = viewWidthPx / 2f - ViewUtils.dpToPx(10f);
        centerYHalf = viewHeightPx / 2f - ViewUtils.dpToPx(10f);
        watermarkX = viewWidthPx / 2f;
        watermarkY = viewHeightPx / 2f;
        // layoutLabels runs last because it reads the new pixel size and orientation.
        layoutLabels();
    }

    /** Highlight style toggle */
    public final void setHighlighted(boolean value) {
        highlighted = value;
        int alpha;
        // In circle mode the highlight state is only stored; setCircleMode applies it when it
        // leaves circle mode.
        if (circleMode) {
            dashPaintC.setColor(-3355444);
            alpha = 125;
        } else {
            dashPaintC.setColor(value ? -16764109 : -47104);
            alpha = 150;
        }
        dashPaintC.setAlpha(alpha);
        requestRedraw();
    }

    public final void setDimmed(boolean dim) {
        this.dimmedActive = dim;
        // Sets both flags to the same value, which the accessors isSpinnerVisible and
        // isHeaderVisible return.
        this.invertFlag = dim;
        requestRedraw();
    }

    /** Update view dims + layout geometry */
    public final void setViewSize(float w, float h) {
        this.viewWidth = w;
        this.viewHeight = h;
        // A height of 300 gives a bar width of 20 and barOffset 140, the radius to the bar's
        // centre line.
        float width = h / 15f;
        this.barWidth = width;
        float offset = this.barOffset = h / 2f - width / 2f;
        // Dash plus gap is one eighth of that circumference, so eight dashes fit per turn. Radius
        // 140 gives 109.96 - 3 = 106.96.
        this.barDashOffset = (float) (offset * 2f * Math.PI) / 8f - 3f;
        // The solid ruler ring is 2 px thinner than the dashed one laid over it.
        rulerPaint.setStrokeWidth(width - 2f);
        rulerDashPaint.setStrokeWidth(barWidth);
        rulerDashPaint.setPathEffect(new DashPathEffect(new float[]{dashOn, barDashOffset}, 0f));
        barStartX = viewWidth / 2f - ViewUtils.dpToPx(130f);
        // Uses the same orientation offsets as setVertical.
        barStartY = vertical ? viewHeight / 2f - ViewUtils.dpToPx(146f) : viewHeight / 2f + ViewUtils.dpToPx(12f);
        requestRedraw();
    }

    /** Set histogram curves (RGBY) */
    public final void setCurves(final float[] red, final float[] green, final float[] blue, final float[] luma) {
        // Keeps references, so the caller's later writes to these arrays are visible here.
        this.lumaCurve = luma;
        this.redCurve = red;
        this.greenCurve = green;
        this.blueCurve = blue;
        requestRedraw();
    }

    public void setActive(boolean active) {
        // Only clears the flag and does not join the thread, unlike surfaceDestroyed.
        this.running = active;
    }

    public void setDemo(boolean demo) {
        this.demo = demo;
    }

    public void setHighSpeed(boolean scale) {
        // 16 666 666 ns is one sixtieth of a second, and 100 000 000 ns is one tenth.
        this.frameIntervalNs = scale
                ? 16_666_666L
                : 100_000_000L;
    }

    public void setIndicatorsVisible(boolean visible) {
        this.indicatorsVisible = visible;
        layoutRows();
        requestRedraw();
    }

    public void setTestinfo(boolean testInfo) {
        this.testInfo = testInfo;
    }

    public void setVertical(boolean isVertical) {
        this.vertical = isVertical;
        float limit;
        // Portrait puts the ruler 146 dp above the centre and uses 400 dp for timeLimitY.
        // Landscape puts it 12 dp below the centre and uses 370 dp.
        if (isVertical) {
            barStartY = viewHeight / 2f - ViewUtils.dpToPx(146f);
            yOffsetA = ViewUtils.dpToPx(350.5f) * -1f;
            yOffsetB = ViewUtils.dpToPx(329.5f) * -1f;
            ViewUtils.dpToPx(330f);
            limit = 400f;
        } else {
            barStartY = viewHeight / 2f + ViewUtils.dpToPx(12f);
            yOffsetA = ViewUtils.dpToPx(200.5f) * -1f;
            yOffsetB = ViewUtils.dpToPx(179.5f) * -1f;
            ViewUtils.dpToPx(300f);
            limit = 370f;
        }
        // Not capped here; onSizeChanged caps it to the view height.
        timeLimitY = ViewUtils.dpToPx(limit);
        requestRedraw();
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}

    /**
     * Configures every paint once the surface exists, then lays out the labels and starts the
     * render thread last, so the paints are set before the thread can read them.
     */
    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // anti-alias
        gridPaint.setAntiAlias(true);
        dashPaintA.setAntiAlias(true);
        dashPaintB.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        bgPaint.setAntiAlias(true);

        // text size
        textPaint.setTextSize(ViewUtils.dpToPx(labelTextSize));

        // colors/styles
        dashPaintA.setColor(-1728053248); // 0x99000000
        dashPaintA.setStyle(Paint.Style.STROKE);
        dashPaintB.setStyle(Paint.Style.STROKE);
        dashPaintC.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(-13421773); // 0xFF333333
        bgPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(-3355444);   // 0xFFCCCCCC
        // The alpha is set after setColor because setColor replaces the alpha as well.
        bgPaint.setAlpha(Math.round(150.0f));

        // ruler
        rulerPaint.setAntiAlias(true);
        rulerDashPaint.setAntiAlias(true);
        rulerTextPaint.setAntiAlias(true);
        rulerFillPaint.setAntiAlias(true);

        rulerTextPaint.setTextSize(ViewUtils.dpToPx(rulerTextSize));

        rulerPaint.setColor(-3355444);
        rulerPaint.setStyle(Paint.Style.STROKE);
        rulerDashPaint.setColor(-16777216);
        rulerDashPaint.setStyle(Paint.Style.STROKE);
        rulerFillPaint.setColor(-13421773);
        rulerFillPaint.setStyle(Paint.Style.FILL);
        rulerTextPaint.setTextAlign(Paint.Align.LEFT);
        rulerTextPaint.setColor(-3355444);

		rulerPaint.setAlpha(Math.round(125.0f));
		rulerDashPaint.setAlpha(Math.round(153.0f));
		rulerFillPaint.setAlpha(Math.round(150.0f));

		rightTextPaint.setAntiAlias(true);
        rightTextPaint.setTextSize(ViewUtils.dpToPx(rightTextSize));
        rightTextPaint.setColor(-16777216); // 0xFF000000
        rightTextPaint.setTextAlign(Paint.Align.RIGHT);

        // The pads and yOffsets are set again here to match the current orientation.
        labelPadLarge = ViewUtils.dpToPx(90f);
        labelPadSmall = ViewUtils.dpToPx(29f);
        labelPad = ViewUtils.dpToPx(10f);
        float offsetB;
        if (vertical) {
            yOffsetA = ViewUtils.dpToPx(350.5f) * -1f;
            offsetB = 329.5f;
        } else {
            yOffsetA = ViewUtils.dpToPx(200.5f) * -1f;
            offsetB = 179.5f;
        }
        yOffsetB = ViewUtils.dpToPx(offsetB) * -1f;
        blackLabelPaint.setAntiAlias(true);
        blackLabelPaint.setTextSize(ViewUtils.dpToPx(blackLabelSize));
        blackLabelPaint.setColor(-16777216); // 0xFF000000
        blackLabelPaint.setTextAlign(Paint.Align.LEFT);

        redLabelPaint.setAntiAlias(true);
        redLabelPaint.setTextSize(ViewUtils.dpToPx(24f));
        redLabelPaint.setColor(-65536); // 0xFFFF0000
        redLabelPaint.setTextAlign(Paint.Align.LEFT);

        greenLabelPaint.setAntiAlias(true);
        greenLabelPaint.setTextSize(ViewUtils.dpToPx(24f));
        greenLabelPaint.setColor(-65536); // 0xFFFF0000
        greenLabelPaint.setTextAlign(Paint.Align.LEFT);

		gridLinePaint.setColor(-16777216);
		gridLinePaint.setStrokeWidth(2.0f);

		whitePaint.setColor(Color.argb(255, 255, 255, 255));
		whitePaint.setStyle(Paint.Style.FILL);

		redPaint.setColor(Color.argb(255, 255, 0, 0));
		redPaint.setStyle(Paint.Style.FILL);
		// ADD mode sums the channels where they overlap, so red and green areas show yellow and
		// all three together show white.
		redPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));

		greenPaint.setColor(Color.argb(255, 0, 255, 0));
		greenPaint.setStyle(Paint.Style.FILL);
		greenPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));

		bluePaint.setColor(Color.argb(255, 0, 0, 255));
		bluePaint.setStyle(Paint.Style.FILL);
		bluePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.ADD));

		grayPaint.setStyle(Paint.Style.FILL);
		grayPaint.setColor(Color.argb(175, 160, 160, 160));

		navyPaint.setColor(Color.argb(200, 0, 0, 128));
		navyPaint.setStyle(Paint.Style.FILL);

		brightBluePaint.setColor(Color.argb(200, 0, 0, 255));
		brightBluePaint.setStyle(Paint.Style.FILL);

		cyanPaint.setColor(Color.argb(200, 0, 255, 255));
		cyanPaint.setStyle(Paint.Style.FILL);

		darkGrayPaint.setColor(Color.argb(200, 51, 51, 51));
		darkGrayPaint.setStyle(Paint.Style.FILL);

		purplePaint.setColor(Color.argb(200, 172, 79, 198));
		purplePaint.setStyle(Paint.Style.FILL);

		midGrayPaint.setColor(Color.argb(200, 128, 128, 128));
		midGrayPaint.setStyle(Paint.Style.FILL);

		greenPaintB.setColor(Color.argb(200, 0, 255, 0));
		greenPaintB.setStyle(Paint.Style.FILL);

		lightGrayPaint.setColor(Color.argb(200, 191, 191, 191));
		lightGrayPaint.setStyle(Paint.Style.FILL);

		yellowPaintA.setColor(Color.argb(200, 235, 235, 0));
		yellowPaintA.setStyle(Paint.Style.FILL);

		yellowPaintB.setColor(Color.argb(200, 255, 255, 0));
		yellowPaintB.setStyle(Paint.Style.FILL);

		orangePaint.setColor(Color.argb(200, 255, 140, 0));
		orangePaint.setStyle(Paint.Style.FILL);

		redPaintB.setColor(Color.argb(200, 255, 0, 0));
		redPaintB.setStyle(Paint.Style.FILL);

		evTextPaint.setTextAlign(Paint.Align.LEFT);
		evTextPaint.setTextSize(ViewUtils.dpToPx(evTextSize));

		evPaint.setStyle(Paint.Style.FILL);

		evTextPaint.setAntiAlias(true);
        evPaint.setAntiAlias(true);

        colorTempTextPaint.setAntiAlias(true);
        colorTempPaint.setAntiAlias(true);
        colorTempPaint.setStyle(Paint.Style.FILL);

        colorTempTextPaint.setTextAlign(Paint.Align.LEFT);
        colorTempTextPaint.setColor(-16777216); // 0xFF000000
        colorTempTextPaint.setTextSize(ViewUtils.dpToPx(colorTempTextSize));

        lutTextPaint.setAntiAlias(true);
        lutTextPaint2.setAntiAlias(true);
        lutPaintA.setAntiAlias(true);
        lutPaintA.setStyle(Paint.Style.FILL);

        lutTextPaint.setTextAlign(Paint.Align.LEFT);
        lutTextPaint.setColor(-3355444); // 0xFFCCCCCC
        lutTextPaint.setTextSize(ViewUtils.dpToPx(lutTextSize));

        lutTextPaint2.setTextAlign(Paint.Align.LEFT);
        lutTextPaint2.setColor(-12303292); // 0xFF444444
        lutTextPaint2.setTextSize(ViewUtils.dpToPx(lutTextSize));

        lutPaintA.setColor(Color.argb(175, 160, 0, 0));

        lutPaintB.setColor(Color.argb(175, 160, 160, 160));

		lutLabelPaint.setAntiAlias(true);

        lutLabelFillPaint.setAntiAlias(true);
        lutLabelFillPaint.setStyle(Paint.Style.FILL);

        lutLabelPaint.setTextAlign(Paint.Align.LEFT);

        lutLabelPaint.setColor(-3355444); // 0xFFCCCCCC
        lutLabelPaint.setTextSize(ViewUtils.dpToPx(lutLabelSize));

        lutLabelFillPaint.setColor(Color.argb(175, 160, 0, 0));

        hdrTextPaint.setAntiAlias(true);
        hdrFillPaint.setAntiAlias(true);
        hdrFillPaint.setStyle(Paint.Style.FILL);

        hdrTextPaint.setTextAlign(Paint.Align.LEFT);
        hdrTextPaint.setColor(-16777216); // 0xFF000000
        hdrTextPaint.setTextSize(ViewUtils.dpToPx(hdrTextSize));

        hdrFillPaint.setColor(Color.argb(175, 160, 160, 160));

        badgeTextPaint.setAntiAlias(true);
        badgeFillPaint.setAntiAlias(true);
        badgeFillPaint.setStyle(Paint.Style.FILL);

        badgeTextPaint.setTextAlign(Paint.Align.LEFT);
        badgeTextPaint.setColor(-3355444); // 0xFFCCCCCC
        badgeTextPaint.setTextSize(ViewUtils.dpToPx(badgeTextSize));

        badgeFillPaint.setColor(Color.argb(175, 160, 0, 0));

        bluetoothPaint.setAntiAlias(true);
        bluetoothFillPaint.setAntiAlias(true);
        bluetoothFillPaint.setStyle(Paint.Style.FILL);

        bluetoothPaint.setColor(-3355444); // 0xFFCCCCCC
        bluetoothFillPaint.setColor(Color.argb(175, 160, 0, 0));

        recordTextPaint.setAntiAlias(true);

        recordFillPaint.setAntiAlias(true);
        recordFillPaint.setStyle(Paint.Style.FILL);

        recordTextPaint.setTextAlign(Paint.Align.LEFT);

        recordTextPaint.setColor(-3355444); // 0xFFCCCCCC
        recordTextPaint.setTextSize(ViewUtils.dpToPx(recordTextSize));

        recordFillPaint.setColor(Color.argb(175, 160, 0, 0));
        infoPaint.setAntiAlias(true);
        infoPaint.setTextAlign(Paint.Align.LEFT);
        infoPaint.setColor(-3355444);  // 0xFFCCCCCC
        infoPaint.setTextSize(ViewUtils.dpToPx(infoTextSize));
        infoPaint.setAlpha(255);
        infoPaintB.setAntiAlias(true);
        infoPaintB.setTextAlign(Paint.Align.LEFT);
        infoPaintB.setColor(-3355444);
        infoPaintB.setTextSize(ViewUtils.dpToPx(infoTextSize));
        infoPaintB.setAlpha(255);
        sliderPaint.setAntiAlias(true);
        sliderPaint.setStyle(Paint.Style.FILL);
        sliderPaint.setColor(Color.argb(175, 160, 80, 0));
        sliderPaint.setAlpha(175);
        timePaint.setAntiAlias(true);
        timePaint.setTextAlign(Paint.Align.LEFT);
        timePaint.setColor(-12303292); // 0xFF444444
        timePaint.setTextSize(ViewUtils.dpToPx(timeTextSize));
        timeLabelPaint.setAntiAlias(true);
        timeLabelPaint.setTextAlign(Paint.Align.LEFT);
        timeLabelPaint.setColor(-12303292);
        timeLabelPaint.setTextSize(ViewUtils.dpToPx(timeLabelSize));
        autoTextPaint.setAntiAlias(true);
        autoPaint.setAntiAlias(true);
        autoPaint.setStyle(Paint.Style.FILL);
        autoPaint.setColor(Color.argb(175, 160, 160, 160));
        autoTextPaint.setTextAlign(Paint.Align.LEFT);
        autoTextPaint.setColor(-12303292);
        autoTextPaint.setTextSize(ViewUtils.dpToPx(autoTextSize));
        handlePaint.setAntiAlias(true);
        handlePaint.setColor(Color.argb(175, 160, 160, 160));
        handlePaint.setStyle(Paint.Style.FILL);
        graphFillPaint.setAlpha(200);
        graphFillPaint.setStyle(Paint.Style.FILL);
        graphStrokePaint.setStyle(Paint.Style.STROKE);
        graphStrokePaint.setStrokeWidth(2f);
        graphStrokePaint.setColor(-16777216);
        thumbFillPaint.setAntiAlias(true);
        thumbFillPaint.setColor(Color.argb(255, 90, 90, 90));
        thumbFillPaint.setStyle(Paint.Style.FILL);
        redDashPaint.setStyle(Paint.Style.STROKE);
        redDashPaint.setPathEffect(new DashPathEffect(new float[]{20f, 5f}, 0f));
        redDashPaint.setStrokeWidth(3f);
        redDashPaint.setColor(Color.argb(255, 200, 0, 0));
        greenDashPaint.setStyle(Paint.Style.STROKE);
        greenDashPaint.setPathEffect(new DashPathEffect(new float[]{20f, 5f}, 0f));
        greenDashPaint.setStrokeWidth(3f);
        greenDashPaint.setColor(Color.argb(255, 0, 200, 0));
        blueDashPaint.setStyle(Paint.Style.STROKE);
        blueDashPaint.setPathEffect(new DashPathEffect(new float[]{20f, 5f}, 0f));
        blueDashPaint.setStrokeWidth(3f);
        blueDashPaint.setColor(Color.argb(255, 0, 0, 200));
        thumbPaint.setColor(Color.argb(255, 255, 255, 255));
        thumbPaint.setStyle(Paint.Style.STROKE);
        thumbPaint.setStrokeWidth(3f);
        blackStrokePaint.setColor(Color.argb(255, 0, 0, 0));
        blackStrokePaint.setStyle(Paint.Style.STROKE);
        blackStrokePaint.setStrokeWidth(5f);
        crossPaint.setColor(-16777216);
        crossPaint.setPathEffect(new DashPathEffect(new float[]{3f, 8f}, 0f));
        crossPaint.setStrokeWidth(3f);
        crossPaintB.setColor(-16777216);
        indicatorPaint.setColor(Color.argb(175, 160, 80, 0));
        indicatorPaint.setStyle(Paint.Style.FILL);
        redFillPaint.setColor(Color.argb(200, 255, 0, 0));
        redFillPaint.setStyle(Paint.Style.FILL);
        greenFillPaint.setColor(Color.argb(200, 0, 255, 0));
        greenFillPaint.setStyle(Paint.Style.FILL);
        blueFillPaint.setColor(Color.argb(200, 0, 0, 255));
        blueFillPaint.setStyle(Paint.Style.FILL);
        watermarkPaint.setAntiAlias(true);
        watermarkPaint.setTextAlign(Paint.Align.LEFT);
        watermarkPaint.setColor(-1);
        watermarkPaint.setTextSize(ViewUtils.dpToPx(watermarkSize));
        // Measures the current watermarkText at 32 dp.
        watermarkPaint.getTextBounds(watermarkText, 0, watermarkText.length(), watermarkRect);
        // layoutLabels needs the infoPaint text size set above.
        layoutLabels();
        // The thread starts last, once the paints and label layout are in place.
        renderThread = new DrawThread(this, getHolder());
        renderThread.start();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing running is what isReady reports to the render thread. The surface is then
        // cleared while the thread is still alive.
        running = false;

        renderThread.clearSurface();
        boolean retry = true;
        // Blocks until the thread ends, retrying after each interruption, so no frame is drawn
        // after this callback returns.
        while (retry) {
            try {
                renderThread.join();
                retry = false;
            } catch (InterruptedException e) {
                // ignore
            }
        }
    }

    public final void setFlagState(Boolean value) {
        flagState = value;
        requestRedraw();
    }

    public final void setTouchPoint(float x, float y) {
        this.touchX = x;
        this.touchY = y;
        int w = ViewUtils.dpToPx(128f);
        int h = ViewUtils.dpToPx(128f);
        // thumbRect becomes a 128 dp square at the origin until onSizeChanged places it with
        // touchX and touchY.
        thumbRect.set(0, 0, w, h);
        requestRedraw();
    }

    /** Set exposure bias (raw value mapped to EV, snapped and clamped) */
    public final void setExposureValue(float value) {
        // The raw value is divided by 0.2167 when evScaleMode is 1 and by 0.18 otherwise, then
        // converted by ViewUtils.toEv.
        float mapped = ViewUtils.toEv(value / (CameraSettings.evScaleMode.equals(Integer.valueOf(1)) ? evScaleA : evScaleB));
        // Snaps to sixths: 0.4 / 0.166667 = 2.4 rounds to 2, which gives 0.33 after two-decimal
        // rounding.
        float snapped = Math.round(mapped / evStep) * evStep;
        float clamped = ViewUtils.clamp(Math.round(snapped * 100f) / 100f, -9.99f, 9.99f);
        evValue = clamped;
        evInRange = true;
        // Outside ±2 EV: 2.1 snaps to 13 sixths, 2.17, so evInRange becomes false.
        if (clamped < -2f || clamped > 2f) {
            evInRange = false;
        }
        // Positive values get a plus sign, while zero and negatives use the float's own text, as
        // in +0.33EV or -1.5EV.
        evText = (evValue > 0f ? "+" : "") + evValue + "EV";
        requestRedraw();
    }

    public final void setLabelPosition(float x, float y) {
        this.evWidth = x;
        // Stores the EV box width and height, then lays out the rows again.
        this.evHeight = y;
        layoutRows();
        requestRedraw();
    }

    public final void setCoordinates(float x, float y) {
        // Stores the badge box width and height, then lays out the rows again.
        this.badgeWidth = x;
        this.badgeHeight = y;
        layoutRows();
        requestRedraw();
    }

    public final void updateGradientX() {
        // Right alignment puts the right edge 146 dp right of the view centre, so gradientWidth
        // must already be set. Otherwise the left edge is at 135 dp.
        gradientX = histogramRightAligned
                ? viewWidthPx / 2f + ViewUtils.dpToPx(146f) - gradientWidth
                : ViewUtils.dpToPx(135f);
    }

    /** Recompute tick positions along gradient (a..k mapped to start/end) */
    public final void updateGradient(float start, float end) {
        startFactor = start;
        endFactor = end;
        float x = this.gradientX;
        float w = this.gradientWidth;

        // Each tick gets its width fraction times w and a base at the start fraction.
        // CameraHelpers.scaleValue combines these with the end and start factors.
        posA = CameraHelpers.scaleValue(end, start, scaleA * w, w * start + x);
        posB = CameraHelpers.scaleValue(end, start, scaleB * w, w * start + x);
        posC = CameraHelpers.scaleValue(end, start, scaleC * w, w * start + x);
        posD = CameraHelpers.scaleValue(end, start, scaleD * w, w * start + x);
        posE = CameraHelpers.scaleValue(end, start, scaleE * w, w * start + x);
        posF = CameraHelpers.scaleValue(end, start, scaleF * w, w * start + x);
        posG = CameraHelpers.scaleValue(end, start, scaleG * w, w * start + x);
        posH = CameraHelpers.scaleValue(end, start, scaleH * w, w * start + x);
        posI = CameraHelpers.scaleValue(end, start, scaleI * w, w * start + x);
        posJ = CameraHelpers.scaleValue(end, start, scaleJ * w, w * start + x);
        posK = CameraHelpers.scaleValue(end, start, w * scaleK, w * start + x);

        float top = histogramTop;
        // The two label rows sit 1.5 dp and 9.5 dp below the histogram bottom.
        labelYC = gradientBottom + top + ViewUtils.dpToPx(1.5f);
        labelYD = gradientBottom + top + ViewUtils.dpToPx(9.5f);

        leftMarkerX = gradientX + ViewUtils.dpToPx(2f);
        // The left text sits 6 dp right of a marker 2 dp in from the left edge, and the right side
        // mirrors this.
        leftMarkerTextX = gradientX + ViewUtils.dpToPx(2f) + ViewUtils.dpToPx(6f);

        float right = gradientX + gradientWidth;
        int margin = ViewUtils.dpToPx(2f);
        rightMarkerTextX = right - (ViewUtils.dpToPx(6f) + margin);
        rightMarkerX = gradientX + gradientWidth - ViewUtils.dpToPx(2f);

        // Three bands 6 dp tall and 8 dp apart: with histogramTop at 6 dp they cover 8 to 14, 16
        // to 22 and 24 to 30 dp.
        markerRow1Y = ViewUtils.dpToPx(2f) + top;
        markerRow2Y = ViewUtils.dpToPx(2f) + top + ViewUtils.dpToPx(6f);
        markerRow3Y = ViewUtils.dpToPx(2f) * 2f + top + ViewUtils.dpToPx(6f);
        float row4Base = ViewUtils.dpToPx(2f) * 2f + top;
        markerRow4Y = ViewUtils.dpToPx(6f) * 2f + row4Base;
        float row5Base = ViewUtils.dpToPx(2f) * 3f + top;
        markerRow5Y = ViewUtils.dpToPx(6f) * 2f + row5Base;
        float row6Base = ViewUtils.dpToPx(2f) * 3f + top;
        markerRow6Y = ViewUtils.dpToPx(6f) * 3f + row6Base;

        int size = curveSize;
        // Trims three entries at each end. Factors 0 and 1 give 3 and 124. Factors 0.25 and 0.75
        // give round(31.75) + 3 = 35 and floor(95.25) - 3 = 92.
        startIndex = Math.round((size - 1f) * startFactor) + 3;
        endIndex = (int) Math.floor((size - 1f) * endFactor) - 3;

        requestRedraw();
    }

    /** The real frame rate of the preview from the capture results, e.g. "29.9 fps". */
    public String fpsText = "";
    /** Whether the overlay's controls take input; off while the screen is locked or busy. */
    public boolean controlsEnabled = true;

    public final void setFpsText(String text) {
        // Stores the text and requests a redraw.
        fpsText = text;
        requestRedraw();
    }

    /** Shows or hides the focus distance label (rulerText). */
    public final void setFocusVisible(boolean visible) {
        rulerShown = visible;
        requestRedraw();
    }
}
