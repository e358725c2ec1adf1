/*
 * Checks the grid, frame and focus-pad overlays by drawing each view onto a bitmap canvas and
 * comparing the shapes its legacy shadow recorded with positions worked out from the view's size.
 * Each test starts a controller through InfoOverlayTest.start, changes settings by clicking labels
 * or calling the grid's setters, then draws. Lines and rectangles are turned into rounded
 * "x0,y0-x1,y1" strings so whole lists compare at once, order included. The last test checks that
 * the overlay buttons select one at a time.
 */
package app.camera2.overlays;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import app.camera2.CameraController;
import app.camera2.FocusOverlayView;
import app.camera2.GridOverlayView;

import lw.brivirio.mcpro24fps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The guides over the preview, drawn by their own onDraw onto a bitmap canvas that records the
 * shapes (legacy graphics, the same on every machine).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class GuideOverlaysTest {
    static ShadowLegacyCanvas draw(android.view.View view) {
        // The bitmap takes the view's own size so the canvas bounds match what the view lays out
        // against.
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // The extracted shadow is the legacy canvas only because the class runs in LEGACY graphics
        // mode; it keeps every draw call in order.
        return Shadow.extract(canvas);
    }

    /** The lines drawn, as "x0,y0-x1,y1" rounded to pixels. */
    static List<String> lines(ShadowLegacyCanvas canvas) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < canvas.getLinePaintHistoryCount(); i++) {
            ShadowCanvas.LinePaintHistoryEvent l = canvas.getDrawnLine(i);
            lines.add(Math.round(l.startX) + "," + Math.round(l.startY) + "-" + Math.round(l.stopX) + "," + Math.round(l.stopY));
        }
        return lines;
    }

    /**
     * Same string format as lines, so a rectangle at 71.6 and one at 72.4 both read as 72.
     */
    static List<String> rects(ShadowLegacyCanvas canvas) {
        List<String> rects = new ArrayList<>();
        for (int i = 0; i < canvas.getRectPaintHistoryCount(); i++) {
            ShadowCanvas.RectPaintHistoryEvent r = canvas.getDrawnRect(i);
            rects.add(Math.round(r.left) + "," + Math.round(r.top) + "-" + Math.round(r.right) + "," + Math.round(r.bottom));
        }
        return rects;
    }

    @Test
    public void theGridSettingsPickTheGuideAndTheFrameProportions() {
        CameraController c = InfoOverlayTest.start();
        GridOverlayView grid = c.gridOverlay;
        int width = grid.getWidth();
        int height = grid.getHeight();
        // Expected guide positions come from the size less 2 px: a 1082-wide view gives w 1080 and
        // vertical thirds at x 360 and 720.
        int w = width - 2;
        int h = height - 2;

        TextView typeLabel = c.activity.findViewById(R.id.grid_type);
        assertEquals(c.activity.getString(R.string.m_off), typeLabel.getText().toString());
        typeLabel.performClick();
        assertEquals("1", typeLabel.getText().toString());
        assertEquals(1, grid.getType());
        // Rule of thirds, a wide white pass under a thin black one.
        List<String> thirds = Arrays.asList(
                Math.round(w / 3f) + ",0-" + Math.round(w / 3f) + "," + (h - 1),
                Math.round(w * 2f / 3f) + ",0-" + Math.round(w * 2f / 3f) + "," + (h - 1),
                "0," + Math.round(h / 3f) + "-" + (w - 1) + "," + Math.round(h / 3f),
                "0," + Math.round(h * 2f / 3f) + "-" + (w - 1) + "," + Math.round(h * 2f / 3f));
        // The four thirds appear twice, the white pass then the black one, and the list comparison
        // holds that order.
        List<String> twoPasses = new ArrayList<>(thirds);
        twoPasses.addAll(thirds);
        ShadowLegacyCanvas drawn = draw(grid);
        assertEquals(twoPasses, lines(drawn));
        // With no proportions set the grid draws lines only, no rectangles.
        assertEquals(0, drawn.getRectPaintHistoryCount());

        // The first proportion is 1:1: a square frame across the short side, the rest shaded.
        TextView proportionsLabel = c.activity.findViewById(R.id.grid_proportions);
        assertEquals("Off", proportionsLabel.getText().toString());
        proportionsLabel.performClick();
        assertEquals("1:1", proportionsLabel.getText().toString());
        drawn = draw(grid);
        // A 1080 by 1920 view gives side 1078, x0 1 and y0 421, so the frame reads
        // "1,421-1079,1499".
        int side = Math.min(width, height) - 2;
        int x0 = (width - side) / 2;
        int y0 = (height - side) / 2;
        String frame = x0 + "," + y0 + "-" + (width - x0) + "," + (height - y0);
        // Frame first, then the left, top, right and bottom shading strips, each reaching the
        // view's edges; doubled below for the two passes.
        List<String> shading = Arrays.asList(frame,
                "0,0-" + x0 + "," + height, "0,0-" + width + "," + y0,
                (width - x0) + ",0-" + width + "," + height, "0," + (height - y0) + "-" + width + "," + height);
        List<String> both = new ArrayList<>(shading);
        both.addAll(shading);
        assertEquals(both, rects(drawn));
    }

    @Test
    public void theFrameFollowsTheLongAxisOfTheView() {
        CameraController c = InfoOverlayTest.start();
        GridOverlayView grid = c.gridOverlay;
        grid.setType(0);
        grid.setBorder(true);
        grid.setProportions(16, 9);
        // Landscape wider than 16:9: full height, width from the ratio (the example in the code).
        Canvas canvas = new Canvas(Bitmap.createBitmap(1920, 1000, Bitmap.Config.ARGB_8888));
        // A 1920 by 1000 canvas is wider than 16:9, so the box spans y 1 to 999 and sits centred,
        // 72 px in from each side.
        grid.drawOverlay(canvas, 1920, 1000, -1, 2f);
        assertEquals("72,1-1848,999", rects(Shadow.extract(canvas)).get(0));
        // Portrait taller than 9:16: full width, height from the ratio turned upright.
        canvas = new Canvas(Bitmap.createBitmap(900, 2000, Bitmap.Config.ARGB_8888));
        grid.drawOverlay(canvas, 900, 2000, -1, 2f);
        // A 900 by 2000 canvas is taller than 9:16, so the box spans x 1 to 899 and sits centred
        // vertically, 201 px from top and bottom.
        assertEquals("1,201-899,1799", rects(Shadow.extract(canvas)).get(0));
    }

    @Test
    public void aTouchOnThePadPutsTheRingOnThePoint() {
        CameraController c = InfoOverlayTest.start();
        // the pad takes touches in a manual white balance
        c.screenRoot.findViewWithTag("awb_0").performClick();
        FocusOverlayView pad = c.padView;
        float x = pad.getWidth() / 4f;
        float y = pad.getHeight() * 3f / 4f;
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent; the ring must appear on the down alone, with no lift.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));

        ShadowLegacyCanvas drawn = draw(pad);
        // The ring, white then black, 30 px across on the point.
        for (int i = 0; i < 2; i++) {
            // Ovals 0 and 1 are the two passes of the same ring, so both must share the centre and
            // the 30 px width.
            ShadowCanvas.OvalPaintHistoryEvent ring = drawn.getDrawnOval(i);
            assertEquals(x, ring.oval.centerX(), 0.01f);
            assertEquals(y, ring.oval.centerY(), 0.01f);
            assertEquals(30f, ring.oval.width(), 0.01f);
        }
        // After the two view diagonals, the two 45-degree lines cross at the point.
        for (int i = 2; i < 4; i++) {
            ShadowCanvas.LinePaintHistoryEvent line = drawn.getDrawnLine(i);
            float dx = line.stopX - line.startX;
            float dy = line.stopY - line.startY;
            assertEquals(Math.abs(dx), Math.abs(dy), 0.01f);
            // (x, y) lies on the line
            assertEquals(0f, (x - line.startX) * dy - (y - line.startY) * dx, 0.5f);
        }
    }

    @Test
    public void anOverlayButtonMarksItsSectionAndASecondTapClearsIt() {
        CameraController c = InfoOverlayTest.start();
        android.view.View zebra = c.activity.findViewById(R.id.set_zebra);
        android.view.View falseColor = c.activity.findViewById(R.id.set_false_color2);
        zebra.performClick();
        assertTrue(zebra.isSelected());
        falseColor.performClick();
        assertTrue(falseColor.isSelected());
        // Selecting false colour must clear zebra, so only one section stays marked.
        assertFalse(zebra.isSelected());
        falseColor.performClick();
        assertFalse(falseColor.isSelected());
    }
}
