/*
 * Runs a dedicated drawing thread that paints a layered overlay onto a SurfaceHolder, reading
 * every size, paint, text and data array through static accessors on OverlayView. run() loops
 * while view.running is set, calls drawFrame() whenever view.dirty is set, sleeps off the rest of
 * view.frameIntervalNs and clears dirty after a burst of frames. On the same loop it steps six
 * animation angles and caches their sines and cosines in fields that drawFrame() reads.
 * drawFrame() locks a canvas, wipes it, draws sections that are mostly gated by a pair of enabled
 * and visible flags, and posts the canvas in a finally block; clearSurface() is a standalone wipe
 * with the same lock-and-post pattern.
 */
package app.camera2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.SystemClock;
import android.view.SurfaceHolder;

/**
 * Extends Thread so that start() runs the render loop in run() on its own thread; the view and
 * holder are fixed at construction and every frame goes through them.
 */
public final class DrawThread extends Thread {
    /**
     * Source of all overlay state: drawFrame() passes it to OverlayView's static getters and
     * setters, while run() reads and writes its running, dirty, animating, frame interval and
     * angle fields directly.
     */
    public final OverlayView view;
    /**
     * Surface whose canvas is locked and posted once per drawFrame() or clearSurface() call.
     */
    public final SurfaceHolder holder;

    /**
     * Holds the System.nanoTime() start stamp while drawFrame() runs and is then overwritten with
     * that frame's duration in nanoseconds, so between frames it reads as the last draw time.
     */
    public long frameTimeNs = 0L;
    /**
     * Counts frames drawn since dirty was last cleared; run() clears view.dirty once the count
     * passes 60, which ends a burst after 62 drawn frames counted from zero.
     */
    public int idleFrames = 0;

    // синусы/косинусы углов анимации, пересчитываются в run()
    public float sinA = 0f, cosA = 0f, sinB = 0f, cosB = 0f, sinC = 0f, cosC = 0f;
    /**
     * System.nanoTime() of the last animation step; run() advances the angles only after more than
     * 100 ms have passed since this stamp.
     */
    public long lastAnimNs = 0L;

    // конструктор — получаем view и surfaceHolder
    public DrawThread(OverlayView view, SurfaceHolder holder) {
        super();
        this.view = view;
        this.holder = holder;
        // Naming the thread lets it be told apart in thread dumps and profilers; nothing here
        // starts it, so the owner must call start() after construction.
        setName("DrawThread");
    }

    // очистка поверхности — просто заливаем прозрачным цветом
    public final void clearSurface() {
        // Wipes the whole surface to transparent and posts it. From API 26 a hardware-accelerated
        // canvas is locked; earlier versions use the software lockCanvas with a null dirty rect,
        // which covers the full surface. If no canvas comes back, nothing is drawn or posted.
        Canvas canvas = null;
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                canvas = holder.lockHardwareCanvas();
            } else {
                canvas = holder.lockCanvas(null);
            }
            if (canvas != null) {
                // CLEAR mode zeroes both color and alpha of every pixel, so the surface ends fully
                // transparent regardless of the color argument.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
        } finally {
            // Posting happens only for a canvas that was actually locked, so each lock is paired
            // with exactly one unlock even if drawColor throws.
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    // отрисовка одного кадра
    public final void drawFrame() {
        // Draws one complete overlay frame; the readiness check runs before any canvas is locked,
        // so an unready view locks and posts nothing. Sections paint in a fixed order, later ones
        // over earlier ones: ring, spinner, header, then the bars block (top bar, curves, badge,
        // tag, labels, icon, pulse, meter), then EV, channel graphs, captions, sparkles, center
        // label, watermark and the two fixed-text notices. Several sections change the color or
        // alpha of paints taken from the view before drawing with them, and rebuild shared path
        // objects from scratch each time.
        if (!OverlayView.isReady(view)) {
            return;
        }

        Canvas canvas = null;
        try {
            // Same lock selection as clearSurface(): a hardware canvas on API 26 and up, a
            // software canvas over the full surface below that.
            if (Build.VERSION.SDK_INT >= 26) {
                canvas = holder.lockHardwareCanvas();
            } else {
                canvas = holder.lockCanvas(null);
            }
            // A null canvas ends the frame early; the finally block then sees canvas still null
            // and posts nothing.
            if (canvas == null) {
                return;
            }
            // Clearing with PorterDuff CLEAR first erases the previous frame's pixels, so any
            // section whose flags turned off since then disappears instead of lingering.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

            // Ring indicator. In circle mode a full base circle is drawn, then the progress arc,
            // then a full track circle over it; in arc mode only arcs are drawn. The progress arc
            // starts 0.26 degrees after the ring start and the track arc's sweep is 0.26 longer,
            // so both end at start + sweep + 0.26 while the track begins 0.26 earlier: start -90
            // and sweep 180 give a progress arc from -89.74 to 90.26 and a track from -90 to
            // 90.26. The 3 degree tick arc is drawn last, so it sits on top.
            if (OverlayView.isRingEnabled(view) && OverlayView.isRingVisible(view)) {
                // рисуем круговой индикатор — дуги и круги
                canvas.save();

                    if (!OverlayView.isArcMode(view)) {
                        canvas.drawCircle(OverlayView.getRingCenterX(view), OverlayView.getRingCenterY(view), OverlayView.getRingRadius(view), OverlayView.getCirclePaint(view));
                    }
                    canvas.drawArc(OverlayView.getRingBounds(view), OverlayView.getRingStart(view) + 0.26f, OverlayView.getRingSweep(view), false, OverlayView.getArcPaint(view));
                    if (OverlayView.isArcMode(view)) {
                        canvas.drawArc(OverlayView.getRingBounds(view), OverlayView.getRingStart(view), OverlayView.getRingSweep(view) + 0.26f, false, OverlayView.getTrackPaint(view));
                    } else {
                        canvas.drawCircle(OverlayView.getRingCenterX(view), OverlayView.getRingCenterY(view), OverlayView.getRingRadius(view), OverlayView.getTrackPaint(view));
                    }
                    canvas.drawArc(OverlayView.getRingBounds(view), OverlayView.getTickAngle(view), 3f, false, OverlayView.getTickArcPaint(view));


                canvas.restore();
                // Text plate shown only together with the ring. The text is measured into the
                // view's bounds rect each frame, then centered: x = left + width/2 - textWidth/2 -
                // bounds.left and y = top + height/2 + textHeight/2 - bounds.bottom, putting the
                // middle of the glyph box on the middle of the plate. Example: plate left 100,
                // width 60, top 50, height 40 and text bounds left 2, width 30, height 20, bottom
                // 4 give x = 113 and y = 76, so the glyphs span 60 to 80, centered on 70.
                if (OverlayView.isTextEnabled(view)) {
                    // текстовая плашка
                    canvas.save();
                    canvas.drawRect(OverlayView.getLabelRect(view), OverlayView.getLabelBoxPaint(view));
                    OverlayView.getLabelTextPaint(view).getTextBounds(OverlayView.getLabelText(view), 0, OverlayView.getLabelText(view).length(), OverlayView.getLabelTextBounds(view));
                    canvas.drawText(OverlayView.getLabelText(view), OverlayView.getLabelRect(view).left + OverlayView.getLabelRect(view).width() / 2f - OverlayView.getLabelTextBounds(view).width() / 2f - OverlayView.getLabelTextBounds(view).left, OverlayView.getLabelRect(view).top + OverlayView.getLabelRect(view).height() / 2f + OverlayView.getLabelTextBounds(view).height() / 2f - OverlayView.getLabelTextBounds(view).bottom, OverlayView.getLabelTextPaint(view));
                    canvas.restore();
                }
            } // конец блока кругового вида

            // Spinner. The canvas is rotated by the negated spinner angle about the spinner
            // center, so a growing angle turns the drawing counterclockwise. Both circles share
            // one center and radius and differ only in paint, so the rotation shows only through
            // paint features that vary around the circle. restore() comes before the label so the
            // label is drawn unrotated.
            if (OverlayView.isSpinnerEnabled(view) && OverlayView.isSpinnerVisible(view)) {
                // вращающийся спиннер
                canvas.save();
                canvas.rotate(-OverlayView.getSpinnerAngle(view), OverlayView.getSpinnerX(view), OverlayView.getSpinnerY(view));
                canvas.drawCircle(OverlayView.getSpinnerX(view), OverlayView.getSpinnerY(view), OverlayView.getSpinnerRadius(view), OverlayView.getSpinnerPaint(view));
                canvas.drawCircle(OverlayView.getSpinnerX(view), OverlayView.getSpinnerY(view), OverlayView.getSpinnerRadius(view), OverlayView.getSpinnerAccentPaint(view));
                canvas.restore();
                // Spinner label, measured and centered in its rect with the same arithmetic as the
                // ring's text plate.
                if (OverlayView.isSpinnerLabelEnabled(view)) {
                    canvas.save();
                    canvas.drawRect(OverlayView.getSpinnerLabelRect(view), OverlayView.getSpinnerLabelPaint(view));
                    OverlayView.getSpinnerLabelTextPaint(view).getTextBounds(OverlayView.getSpinnerLabelText(view), 0, OverlayView.getSpinnerLabelText(view).length(), OverlayView.getSpinnerLabelBounds(view));
                    canvas.drawText(OverlayView.getSpinnerLabelText(view), OverlayView.getSpinnerLabelRect(view).left + OverlayView.getSpinnerLabelRect(view).width() / 2f - OverlayView.getSpinnerLabelBounds(view).width() / 2f - OverlayView.getSpinnerLabelBounds(view).left, OverlayView.getSpinnerLabelRect(view).top + OverlayView.getSpinnerLabelRect(view).height() / 2f + OverlayView.getSpinnerLabelBounds(view).height() / 2f - OverlayView.getSpinnerLabelBounds(view).bottom, OverlayView.getSpinnerLabelTextPaint(view));
                    canvas.restore(); // завершение отрисовки спиннера
                }
            } // end spinner

            // Header lines. The object returned by getHeaderBounds(view) serves as the paint here:
            // it measures each string into getHeaderBoundsRect(view) and draws it. Both lines use
            // x = margin + contentWidth - 2 * margin, which reduces to contentWidth - margin; how
            // that x anchors the text depends on the paint's alignment. Each baseline is baseY
            // plus the line's own offset plus half the line height rounded, then shifted to center
            // the measured glyph box on that point.
            if (OverlayView.isHeaderEnabled(view) && OverlayView.isHeaderVisible(view)) {
                // заголовок — две строки текста
                canvas.save();
                OverlayView.getHeaderBounds(view).getTextBounds(OverlayView.getHeaderText(view), 0, OverlayView.getHeaderText(view).length(), OverlayView.getHeaderBoundsRect(view));
                canvas.drawText(OverlayView.getHeaderText(view), OverlayView.getMargin(view) + OverlayView.getContentWidth(view) - OverlayView.getMargin(view) * 2f, OverlayView.getBaseY(view) + OverlayView.getHeaderOffsetY(view) + Math.round(OverlayView.getHeaderLineHeight(view) / 2f) + OverlayView.getHeaderBoundsRect(view).height() / 2f - OverlayView.getHeaderBoundsRect(view).bottom, OverlayView.getHeaderBounds(view));
                // The second line is measured into the same rect, overwriting the first line's
                // bounds, so its vertical centering uses its own glyph box.
                OverlayView.getHeaderBounds(view).getTextBounds(OverlayView.getSecondLineText(view), 0, OverlayView.getSecondLineText(view).length(), OverlayView.getHeaderBoundsRect(view));
                canvas.drawText(OverlayView.getSecondLineText(view), OverlayView.getMargin(view) + OverlayView.getContentWidth(view) - OverlayView.getMargin(view) * 2f, OverlayView.getBaseY(view) + OverlayView.getSecondLineOffsetY(view) + Math.round(OverlayView.getHeaderLineHeight(view) / 2f) + OverlayView.getHeaderBoundsRect(view).height() / 2f - OverlayView.getHeaderBoundsRect(view).bottom, OverlayView.getHeaderBounds(view));
                // The measured frame rate (setFpsText, while its info switch is on): a third line at the same spacing
                if (CameraController.showInfoFps == 1 && !view.fpsText.isEmpty()) {
                    // The baseline offset 2 * second - header equals the second offset plus the
                    // gap between the first two lines: header offset 10 and second offset 40 put
                    // this line at 70. It reuses the bounds rect last measured for the second line
                    // rather than measuring fpsText.
                    canvas.drawText(view.fpsText, OverlayView.getMargin(view) + OverlayView.getContentWidth(view) - OverlayView.getMargin(view) * 2f, OverlayView.getBaseY(view) + 2f * OverlayView.getSecondLineOffsetY(view) - OverlayView.getHeaderOffsetY(view) + Math.round(OverlayView.getHeaderLineHeight(view) / 2f) + OverlayView.getHeaderBoundsRect(view).height() / 2f - OverlayView.getHeaderBoundsRect(view).bottom, OverlayView.getHeaderBounds(view));
                }
                canvas.restore(); // завершение отрисовки заголовков
            } // end header

            // блок гистограммы: полоса, кривые каналов, шкала, плашки и индикаторы
            if (OverlayView.isBarsEnabled(view)) {
                // Everything from here through the meter sits inside the bars switch, so turning
                // it off hides the top bar, curves, badge, tag, labels 2 to 5, icon, pulse and
                // meter together. The top bar spans barWidth from barLeft and runs from y = 0 down
                // to barBottom.
                if (OverlayView.isTopBarVisible(view) && OverlayView.isTopBarEnabled(view)) {
                    canvas.save();
                    canvas.drawRect(OverlayView.getBarLeft(view), 0f, OverlayView.getBarLeft(view) + OverlayView.getBarWidth(view), OverlayView.getBarBottom(view), OverlayView.getBarPaint(view));
                    canvas.restore();
                }
                // Level curves. The six low/high channel flags are cleared before any scanning so
                // they reflect only this frame's arrays; a curve mode other than 0, 1 or 2, or any
                // null array in modes 0 and 2, leaves all of them false, and in mode 1 a null
                // array leaves that channel's two flags false.
                if (OverlayView.isCurveEnabled(view) && OverlayView.isCurveVisible(view)) {
                    // рисуем кривые каналов (RGB)

                    OverlayView.setBlueHigh(view, false);
                    OverlayView.setGreenHigh(view, false);
                    OverlayView.setRedHigh(view, false);
                    OverlayView.setBlueLow(view, false);
                    OverlayView.setGreenLow(view, false);
                    OverlayView.setRedLow(view, false);

                    canvas.save();
                    // Background plate of curveWidth by curveHeight from (barLeft, curveTop);
                    // curves paint over it, and the tick lines and tiles paint after the curves.
                    canvas.drawRect(OverlayView.getBarLeft(view), OverlayView.getCurveTop(view), OverlayView.getBarLeft(view) + OverlayView.getCurveWidth(view), OverlayView.getCurveTop(view) + OverlayView.getCurveHeight(view), OverlayView.getCurveBackgroundPaint(view));

                    if (OverlayView.getCurveMode(view) == 0 || OverlayView.getCurveMode(view) == 2) {
                        // режимы 0 и 2: одна кривая яркости из трёх каналов
                        if (OverlayView.getRedCurve(view) != null && OverlayView.getGreenCurve(view) != null && OverlayView.getBlueCurve(view) != null) {
                            // строим путь для яркости

                            OverlayView.getCurvePath(view).reset();
                            // The path starts on the baseline at curveTop + curveScale, so a bin
                            // of height 0 stays on the bottom edge and a capped bin reaches
                            // curveTop. The loop counter lives on the view through resetCurveIndex
                            // and incrementCurveIndex rather than in a local variable.
                            OverlayView.getCurvePath(view).moveTo(OverlayView.getBarLeft(view), OverlayView.getCurveTop(view) + OverlayView.getCurveScale(view));
                            OverlayView.resetCurveIndex(view);
                            while (OverlayView.getCurveIndex(view) < OverlayView.getCurveSize(view)) {
                                // A nonzero count at an index up to curveLowEnd sets that
                                // channel's low flag, and one at or past curveHighStart sets its
                                // high flag; once set, a flag stays true for the rest of the
                                // frame. Example with curveLowEnd 2 and curveHighStart 253: red[1]
                                // = 4 sets the red low flag, while red[254] = 0 leaves the red
                                // high flag as it was.
                                if (OverlayView.getCurveIndex(view) <= OverlayView.getCurveLowEnd(view) && OverlayView.getRedCurve(view)[OverlayView.getCurveIndex(view)] > 0) {
                                    OverlayView.setRedLow(view, true);
                                }
                                if (OverlayView.getCurveIndex(view) >= OverlayView.getCurveHighStart(view) && OverlayView.getRedCurve(view)[OverlayView.getCurveIndex(view)] > 0) {
                                    OverlayView.setRedHigh(view, true);
                                }
                                if (OverlayView.getCurveIndex(view) <= OverlayView.getCurveLowEnd(view) && OverlayView.getGreenCurve(view)[OverlayView.getCurveIndex(view)] > 0) {
                                    OverlayView.setGreenLow(view, true);
                                }
                                if (OverlayView.getCurveIndex(view) >= OverlayView.getCurveHighStart(view) && OverlayView.getGreenCurve(view)[OverlayView.getCurveIndex(view)] > 0) {
                                    OverlayView.setGreenHigh(view, true);
                                }
                                if (OverlayView.getCurveIndex(view) <= OverlayView.getCurveLowEnd(view) && OverlayView.getBlueCurve(view)[OverlayView.getCurveIndex(view)] > 0) {
                                    OverlayView.setBlueLow(view, true);
                                }
                                if (OverlayView.getCurveIndex(view) >= OverlayView.getCurveHighStart(view) && OverlayView.getBlueCurve(view)[OverlayView.getCurveIndex(view)] > 0) {
                                    OverlayView.setBlueHigh(view, true);
                                }
                                // Mixes the three channels with the Rec. 709 luma weights 0.2126,
                                // 0.7152 and 0.0722, which sum to 1, so equal channel values give
                                // that same level. Example: red 50, green 40, blue 30 gives 10.63
                                // + 28.608 + 2.166 = 41.404.
                                OverlayView.setCurveLevel(view, 0.2126f * OverlayView.getRedCurve(view)[OverlayView.getCurveIndex(view)] + 0.7152f * OverlayView.getGreenCurve(view)[OverlayView.getCurveIndex(view)] + 0.0722f * OverlayView.getBlueCurve(view)[OverlayView.getCurveIndex(view)]);
                                // Scales the level by 0.8 when it is above 39 and by 1.2
                                // otherwise: 41.404 becomes about 33.12, while 30 becomes 36.
                                OverlayView.setCurveLevel(view, OverlayView.getCurveLevel(view) * (OverlayView.getCurveLevel(view) > 39.0f ? 0.8f : 1.2f));
                                // The pixel height is capped at curveScale when the scaled level
                                // exceeds curveMax, so tall bins flatten at curveTop; below the
                                // cap it is linear. Example: curveMax 100 and curveScale 80 turn
                                // level 33.12 into about 26.5 px, while level 130 is capped at 80.
                                if (OverlayView.getCurveLevel(view) > OverlayView.getCurveMax(view)) {
                                    OverlayView.setCurveStep(view, OverlayView.getCurveScale(view));
                                } else {
                                    OverlayView.setCurveStep(view, OverlayView.getCurveLevel(view) * OverlayView.getCurveScale(view) / OverlayView.getCurveMax(view));
                                }
                                // Vertex x is barLeft + index * curveStepX and y is measured up
                                // from the baseline. Example: index 10, curveStepX 2, barLeft 40,
                                // curveTop 0, curveScale 80 and step 26.5 give the point (60,
                                // 53.5).
                                OverlayView.getCurvePath(view).lineTo(OverlayView.getBarLeft(view) + OverlayView.getCurveIndex(view) * OverlayView.getCurveStepX(view), OverlayView.getCurveTop(view) + OverlayView.getCurveScale(view) - OverlayView.getCurveStep(view));
                                OverlayView.incrementCurveIndex(view);
                            }

                            // After the last bin the path drops to the baseline at barLeft +
                            // curveSize * curveStepX, and close() joins it back to the start
                            // point, turning the line into a closed shape under the curve.
                            OverlayView.getCurvePath(view).lineTo(OverlayView.getBarLeft(view) + OverlayView.getCurveSize(view) * OverlayView.getCurveStepX(view), OverlayView.getCurveTop(view) + OverlayView.getCurveScale(view));
                            OverlayView.getCurvePath(view).close();
                            // The luma path is drawn with a single paint, so modes 0 and 2 produce
                            // the same output in this method.
                            canvas.drawPath(OverlayView.getCurvePath(view), OverlayView.getLumaPaint(view)); // конец блока со смешением каналов (кривые)

                        }
                    } else if (OverlayView.getCurveMode(view) == 1) {
                        // режим 1: каждый канал рисуется отдельно
                        // красный канал
                        if (OverlayView.getRedCurve(view) != null) {
                            // Mode 1 repeats the same build once per channel, skipping any null
                            // array and using the raw channel count as the level instead of the
                            // luma mix. All three channels reuse the single curve path, which is
                            // reset before each, so each drawPath has to happen before the next
                            // reset. Channels paint in red, green, blue order, so blue lies on top
                            // where they overlap.
                            OverlayView.getCurvePath(view).reset();
                            OverlayView.getCurvePath(view).moveTo(OverlayView.getBarLeft(view), OverlayView.getCurveTop(view) + OverlayView.getCurveScale(view));
                            OverlayView.resetCurveIndex(view);
                            while (OverlayView.getCurveIndex(view) < OverlayView.getCurveSize(view)) {
                                if (OverlayView.getCurveIndex(view) <= OverlayView.getCurveLowEnd(view) && OverlayView.getRedCurve(view)[OverlayView.getCurveIndex(view)] > 0) {
                                    OverlayView.setRedLow(view, true);
                                }
                                if (OverlayView.getCurveIndex(view) >= OverlayView.getCurveHighStart(view) && OverlayView.getRedCurve(view)[OverlayView.getCurveIndex(view)] > 0) {
                                    OverlayView.setRedHigh(view, true);
                                }
                                // Raw count of this channel at the current index; the 39
                                // threshold, the 0.8 and 1.2 factors and the cap then apply
                                // exactly as in the luma branch.
                                OverlayView.setCurveLevel(view, OverlayView.getRedCurve(view)[OverlayView.getCurveIndex(view)]);
                                OverlayView.setCurveLevel(view, OverlayView.getCurveLevel(view) * (OverlayView.getCurveLevel(view) > 39.0f ? 0.8f : 1.2f));
                                if (OverlayView.getCurveLevel(view) > OverlayView.getCurveMax(view)) {
                                    OverlayView.setCurveStep(view, OverlayView.getCurveScale(view));
                                } else {
                                    OverlayView.setCurveStep(view, OverlayView.getCurveLevel(view) * OverlayView.getCurveScale(view) / OverlayView.getCurveMax(view));
                                }
                                OverlayView.getCurvePath(view).lineTo(OverlayView.getBarLeft(view) + OverlayView.getCurveIndex(view) * OverlayView.getCurveStepX(view), OverlayView.getCurveTop(view) + OverlayView.getCurveScale(view) - OverlayView.getCurveStep(view));
                                OverlayView.incrementCurveIndex(view);
                            }
                            OverlayView.getCurvePath(view).lineTo(OverlayView.getBarLeft(view) + OverlayView.getCurveSize(view) * OverlayView.getCurveStepX(view), OverlayView.getCurveTop(view) + OverlayView.getCurveScale(view));
                            OverlayView.getCurvePath(view).close();
                            canvas.drawPath(OverlayView.getCurvePath(view), OverlayView.getRedPaint(view));
                        }
                        // зелёный канал
                        if (OverlayView.getGreenCurve(view) != null) {
                            // Green pass, identical to the red pass but setting only the green
                            // flags; it paints after red and covers it where both fill.
                            OverlayView.getCurvePath(view).reset();
                            OverlayView.getCurvePath(view).moveTo(OverlayView.getBarLeft(view), OverlayView.getCurveTop(view) + OverlayView.getCurveScale(view));
                            OverlayView.resetCurveIndex(view);
                            while (OverlayView.getCurveIndex(view) < OverlayView.getCurveSize(view)) {
                                if (OverlayView.getCurveIndex(view) <= OverlayView.getCurveLowEnd(view) && OverlayView.getGreenCurve(view)[OverlayView.getCurveIndex(view)] > 0) {
                                    OverlayView.setGreenLow(view, true);
                                }
                                if (OverlayView.getCurveIndex(view) >= OverlayView.getCurveHighStart(view) && OverlayView.getGreenCurve(view)[OverlayView.getCurveIndex(view)] > 0) {
                                    OverlayView.setGreenHigh(view, true);
                                }
                                OverlayView.setCurveLevel(view, OverlayView.getGreenCurve(view)[OverlayView.getCurveIndex(view)]);
                                OverlayView.setCurveLevel(view, OverlayView.getCurveLevel(view) * (OverlayView.getCurveLevel(view) > 39.0f ? 0.8f : 1.2f));
                                if (OverlayView.getCurveLevel(view) > OverlayView.getCurveMax(view)) {
                                    OverlayView.setCurveStep(view, OverlayView.getCurveScale(view));
                                } else {
                                    OverlayView.setCurveStep(view, OverlayView.getCurveLevel(view) * OverlayView.getCurveScale(view) / OverlayView.getCurveMax(view));
                                }
                                OverlayView.getCurvePath(view).lineTo(OverlayView.getBarLeft(view) + OverlayView.getCurveIndex(view) * OverlayView.getCurveStepX(view), OverlayView.getCurveTop(view) + OverlayView.getCurveScale(view) - OverlayView.getCurveStep(view));
                                OverlayView.incrementCurveIndex(view);
                            }
                            OverlayView.getCurvePath(view).lineTo(OverlayView.getBarLeft(view) + OverlayView.getCurveSize(view) * OverlayView.getCurveStepX(view), OverlayView.getCurveTop(view) + OverlayView.getCurveScale(view));
                            OverlayView.getCurvePath(view).close();
                            canvas.drawPath(OverlayView.getCurvePath(view), OverlayView.getGreenPaint(view));
                        }
                        // синий канал
                        if (OverlayView.getBlueCurve(view) != null) {
                            // Blue pass, identical again but setting only the blue flags; as the
                            // last pass it ends on top of the other two.
                            OverlayView.getCurvePath(view).reset();
                            OverlayView.getCurvePath(view).moveTo(OverlayView.getBarLeft(view), OverlayView.getCurveTop(view) + OverlayView.getCurveScale(view));
                            OverlayView.resetCurveIndex(view);
                            while (OverlayView.getCurveIndex(view) < OverlayView.getCurveSize(view)) {
                                if (OverlayView.getCurveIndex(view) <= OverlayView.getCurveLowEnd(view) && OverlayView.getBlueCurve(view)[OverlayView.getCurveIndex(view)] > 0) {
                                    OverlayView.setBlueLow(view, true);
                                }
                                if (OverlayView.getCurveIndex(view) >= OverlayView.getCurveHighStart(view) && OverlayView.getBlueCurve(view)[OverlayView.getCurveIndex(view)] > 0) {
                                    OverlayView.setBlueHigh(view, true);
                                }
                                OverlayView.setCurveLevel(view, OverlayView.getBlueCurve(view)[OverlayView.getCurveIndex(view)]);
                                OverlayView.setCurveLevel(view, OverlayView.getCurveLevel(view) * (OverlayView.getCurveLevel(view) > 39.0f ? 0.8f : 1.2f));
                                if (OverlayView.getCurveLevel(view) > OverlayView.getCurveMax(view)) {
                                    OverlayView.setCurveStep(view, OverlayView.getCurveScale(view));
                                } else {
                                    OverlayView.setCurveStep(view, OverlayView.getCurveLevel(view) * OverlayView.getCurveScale(view) / OverlayView.getCurveMax(view));
                                }
                                OverlayView.getCurvePath(view).lineTo(OverlayView.getBarLeft(view) + OverlayView.getCurveIndex(view) * OverlayView.getCurveStepX(view), OverlayView.getCurveTop(view) + OverlayView.getCurveScale(view) - OverlayView.getCurveStep(view));
                                OverlayView.incrementCurveIndex(view);
                            }
                            OverlayView.getCurvePath(view).lineTo(OverlayView.getBarLeft(view) + OverlayView.getCurveSize(view) * OverlayView.getCurveStepX(view), OverlayView.getCurveTop(view) + OverlayView.getCurveScale(view));
                            OverlayView.getCurvePath(view).close();
                            canvas.drawPath(OverlayView.getCurvePath(view), OverlayView.getBluePaint(view));
                        }
                    }
                    // линии шкалы, сегменты полосы и индикаторы каналов
                    canvas.drawLines(OverlayView.getTickLines(view), OverlayView.getTickPaint(view));
                    // Tick lines first, then twelve tiles along one strip from barLeft to barLeft
                    // + curveWidth between tileTop and tileBottom. Each tile starts at the
                    // previous tile's right edge, so the strip has no gaps or overlaps as long as
                    // tileX1 through tileX11 increase from left to right, and each tile takes its
                    // own paint.
                    canvas.drawRect(OverlayView.getBarLeft(view), OverlayView.getTileTop(view), OverlayView.getTileX1(view), OverlayView.getTileBottom(view), OverlayView.getTilePaint1(view));
                    canvas.drawRect(OverlayView.getTileX1(view), OverlayView.getTileTop(view), OverlayView.getTileX2(view), OverlayView.getTileBottom(view), OverlayView.getTilePaint2(view));
                    canvas.drawRect(OverlayView.getTileX2(view), OverlayView.getTileTop(view), OverlayView.getTileX3(view), OverlayView.getTileBottom(view), OverlayView.getTilePaint3(view));
                    canvas.drawRect(OverlayView.getTileX3(view), OverlayView.getTileTop(view), OverlayView.getTileX4(view), OverlayView.getTileBottom(view), OverlayView.getTilePaint4(view));
                    canvas.drawRect(OverlayView.getTileX4(view), OverlayView.getTileTop(view), OverlayView.getTileX5(view), OverlayView.getTileBottom(view), OverlayView.getTilePaint5(view));
                    canvas.drawRect(OverlayView.getTileX5(view), OverlayView.getTileTop(view), OverlayView.getTileX6(view), OverlayView.getTileBottom(view), OverlayView.getTilePaint6(view));
                    canvas.drawRect(OverlayView.getTileX6(view), OverlayView.getTileTop(view), OverlayView.getTileX7(view), OverlayView.getTileBottom(view), OverlayView.getTilePaint7(view));
                    canvas.drawRect(OverlayView.getTileX7(view), OverlayView.getTileTop(view), OverlayView.getTileX8(view), OverlayView.getTileBottom(view), OverlayView.getTilePaint8(view));
                    canvas.drawRect(OverlayView.getTileX8(view), OverlayView.getTileTop(view), OverlayView.getTileX9(view), OverlayView.getTileBottom(view), OverlayView.getTilePaint9(view));
                    canvas.drawRect(OverlayView.getTileX9(view), OverlayView.getTileTop(view), OverlayView.getTileX10(view), OverlayView.getTileBottom(view), OverlayView.getTilePaint10(view));
                    canvas.drawRect(OverlayView.getTileX10(view), OverlayView.getTileTop(view), OverlayView.getTileX11(view), OverlayView.getTileBottom(view), OverlayView.getTilePaint11(view));
                    canvas.drawRect(OverlayView.getTileX11(view), OverlayView.getTileTop(view), OverlayView.getBarLeft(view) + OverlayView.getCurveWidth(view), OverlayView.getTileBottom(view), OverlayView.getTilePaint12(view));
                    // Up to six indicator cells in two columns (cellLeft to cellRight and
                    // cellLeft2 to cellRight2) and three rows. Each cell has its own visibility
                    // flag, while the row decides the paint: cells 1 and 4 share cellPaint1, cells
                    // 2 and 5 cellPaint2, cells 3 and 6 cellPaint3.
                    if (OverlayView.isRowOneVisible(view)) {
                        canvas.drawRect(OverlayView.getCellLeft(view), OverlayView.getRowTop1(view), OverlayView.getCellRight(view), OverlayView.getRowBottom1(view), OverlayView.getCellPaint1(view));
                    }
                    if (OverlayView.isCell2Visible(view)) {
                        canvas.drawRect(OverlayView.getCellLeft(view), OverlayView.getRowTop2(view), OverlayView.getCellRight(view), OverlayView.getRowBottom2(view), OverlayView.getCellPaint2(view));
                    }
                    if (OverlayView.isCell3Visible(view)) {
                        canvas.drawRect(OverlayView.getCellLeft(view), OverlayView.getRowTop3(view), OverlayView.getCellRight(view), OverlayView.getRowBottom3(view), OverlayView.getCellPaint3(view));
                    }
                    if (OverlayView.isCell4Visible(view)) {
                        canvas.drawRect(OverlayView.getCellLeft2(view), OverlayView.getRowTop1(view), OverlayView.getCellRight2(view), OverlayView.getRowBottom1(view), OverlayView.getCellPaint1(view));
                    }
                    if (OverlayView.isCell5Visible(view)) {
                        canvas.drawRect(OverlayView.getCellLeft2(view), OverlayView.getRowTop2(view), OverlayView.getCellRight2(view), OverlayView.getRowBottom2(view), OverlayView.getCellPaint2(view));
                    }
                    if (OverlayView.isCell6Visible(view)) {
                        canvas.drawRect(OverlayView.getCellLeft2(view), OverlayView.getRowTop3(view), OverlayView.getCellRight2(view), OverlayView.getRowBottom3(view), OverlayView.getCellPaint3(view));
                    }
                    // Balances the save() taken before the curve background; it runs only when the
                    // curve section did.
                    canvas.restore();
                } // end curve

            // Badge. Fill and text colors are assigned on each pass, so the result does not depend
            // on the previous frame: the defaults are badgeColor fill and black text, an inactive
            // badge switches to the dim fill, and an active, undimmed badge switches to the active
            // fill with light gray text. An active but dimmed badge keeps the defaults.
            if (OverlayView.isBadgeEnabled(view) && OverlayView.isBadgeVisible(view)) {
                // бейдж с текстом, цвета зависят от состояния
                canvas.save();
                OverlayView.getBadgeFillPaint(view).setColor(OverlayView.getBadgeColor(view));
                OverlayView.getBadgeTextPaint(view).setColor(Color.BLACK);
                if (!OverlayView.isBadgeActive(view)) {
                    OverlayView.getBadgeFillPaint(view).setColor(OverlayView.getBadgeDimColor(view));
                } else if (!OverlayView.isBadgeDimmed(view)) {
                    OverlayView.getBadgeFillPaint(view).setColor(OverlayView.getBadgeActiveColor(view));
                    OverlayView.getBadgeTextPaint(view).setColor(Color.LTGRAY);
                }
                canvas.drawRect(OverlayView.getBadgeRect(view), OverlayView.getBadgeFillPaint(view));
                OverlayView.getBadgeTextPaint(view).getTextBounds(OverlayView.getBadgeText(view), 0, OverlayView.getBadgeText(view).length(), OverlayView.getBadgeTextBounds(view));
                // Centering uses badgeWidth and boxHeight from the view instead of the rect's own
                // width() and height(); otherwise the arithmetic matches the ring's text plate.
                canvas.drawText(OverlayView.getBadgeText(view), OverlayView.getBadgeRect(view).left + OverlayView.getBadgeWidth(view) / 2f - OverlayView.getBadgeTextBounds(view).width() / 2f - OverlayView.getBadgeTextBounds(view).left, OverlayView.getBadgeRect(view).top + OverlayView.getBoxHeight(view) / 2f + OverlayView.getBadgeTextBounds(view).height() / 2f - OverlayView.getBadgeTextBounds(view).bottom, OverlayView.getBadgeTextPaint(view));
                canvas.restore();
            } // end badge

            if (OverlayView.isTagEnabled(view) && OverlayView.isTagVisible(view)) {
                // плашка с текстом
                canvas.save();
                // Tag plate: rect first, then the text measured and centered with textBoxWidth and
                // textBoxHeight as the plate size.
                canvas.drawRect(OverlayView.getTagRect(view), OverlayView.getTagRectPaint(view));
                OverlayView.getTagTextPaint(view).getTextBounds(OverlayView.getTagText(view), 0, OverlayView.getTagText(view).length(), OverlayView.getTagTextBounds(view));
                canvas.drawText(OverlayView.getTagText(view), OverlayView.getTagRect(view).left + OverlayView.getTextBoxWidth(view) / 2f - OverlayView.getTagTextBounds(view).width() / 2f - OverlayView.getTagTextBounds(view).left, OverlayView.getTagRect(view).top + OverlayView.getTextBoxHeight(view) / 2f + OverlayView.getTagTextBounds(view).height() / 2f - OverlayView.getTagTextBounds(view).bottom, OverlayView.getTagTextPaint(view));
                canvas.restore();
            } // end tag

            // Two-tone label. Rect and text are drawn first with the base paints, then the canvas
            // is clipped to label2ClipRect and both are drawn again with the second paints, so
            // inside the clip the second coloring lies over the first and outside it only the base
            // shows; restore() removes the clip. The object from getLabel2TextBounds(view) acts as
            // the paint that measures the text into getLabel2Bounds(view) and draws the clipped
            // copy.
            if (OverlayView.isLabel2Visible(view) && OverlayView.isLabel2Enabled(view)) {
                // подпись с фоном и второй раскраской внутри области обрезки
                canvas.save();
                OverlayView.getLabel2TextBounds(view).getTextBounds(OverlayView.getLabel2Text(view), 0, OverlayView.getLabel2Text(view).length(), OverlayView.getLabel2Bounds(view));
                canvas.drawRect(OverlayView.getLabel2Rect(view), OverlayView.getLabel2RectPaint(view));
                canvas.drawText(OverlayView.getLabel2Text(view), OverlayView.getLabel2Rect(view).left + OverlayView.getLabel2Width(view) / 2f - OverlayView.getLabel2Bounds(view).width() / 2f - OverlayView.getLabel2Bounds(view).left, OverlayView.getLabel2Rect(view).top + OverlayView.getLabel2Height(view) / 2f + OverlayView.getLabel2Bounds(view).height() / 2f - OverlayView.getLabel2Bounds(view).bottom, OverlayView.getLabel2TextPaint(view));
                canvas.clipRect(OverlayView.getLabel2ClipRect(view));
                canvas.drawRect(OverlayView.getLabel2Rect(view), OverlayView.getLabel2RectPaint2(view));
                canvas.drawText(OverlayView.getLabel2Text(view), OverlayView.getLabel2Rect(view).left + OverlayView.getLabel2Width(view) / 2f - OverlayView.getLabel2Bounds(view).width() / 2f - OverlayView.getLabel2Bounds(view).left, OverlayView.getLabel2Rect(view).top + OverlayView.getLabel2Height(view) / 2f + OverlayView.getLabel2Bounds(view).height() / 2f - OverlayView.getLabel2Bounds(view).bottom, OverlayView.getLabel2TextBounds(view));
                canvas.restore();
            } // end label2

            // Labels 3, 4 and 5 follow one pattern: plate, measure, then center the text using
            // that label's own width and height getters.
            if (OverlayView.isLabel3Visible(view) && OverlayView.isLabel3Enabled(view)) {
                canvas.save();
                canvas.drawRect(OverlayView.getLabel3Rect(view), OverlayView.getLabel3RectPaint(view));
                OverlayView.getLabel3TextPaint(view).getTextBounds(OverlayView.getLabel3Text(view), 0, OverlayView.getLabel3Text(view).length(), OverlayView.getLabel3Bounds(view));
                canvas.drawText(OverlayView.getLabel3Text(view), OverlayView.getLabel3Rect(view).left + OverlayView.getLabel3Width(view) / 2f - OverlayView.getLabel3Bounds(view).width() / 2f - OverlayView.getLabel3Bounds(view).left, OverlayView.getLabel3Rect(view).top + OverlayView.getLabel3Height(view) / 2f + OverlayView.getLabel3Bounds(view).height() / 2f - OverlayView.getLabel3Bounds(view).bottom, OverlayView.getLabel3TextPaint(view));
                canvas.restore();
            } // end label3

            if (OverlayView.isLabel4Visible(view) && OverlayView.isLabel4Enabled(view)) {
                canvas.save();
                canvas.drawRect(OverlayView.getLabel4Rect(view), OverlayView.getLabel4RectPaint(view));
                OverlayView.getLabel4TextPaint(view).getTextBounds(OverlayView.getLabel4Text(view), 0, OverlayView.getLabel4Text(view).length(), OverlayView.getLabel4Bounds(view));
                canvas.drawText(OverlayView.getLabel4Text(view), OverlayView.getLabel4Rect(view).left + OverlayView.getLabel4Width(view) / 2f - OverlayView.getLabel4Bounds(view).width() / 2f - OverlayView.getLabel4Bounds(view).left, OverlayView.getLabel4Rect(view).top + OverlayView.getLabel4Height(view) / 2f + OverlayView.getLabel4Bounds(view).height() / 2f - OverlayView.getLabel4Bounds(view).bottom, OverlayView.getLabel4TextPaint(view));
                canvas.restore();
            } // end label4

            if (OverlayView.isLabel5Visible(view) && OverlayView.isLabel5Enabled(view)) {
                canvas.save();
                canvas.drawRect(OverlayView.getLabel5Rect(view), OverlayView.getLabel5RectPaint(view));
                OverlayView.getLabel5TextPaint(view).getTextBounds(OverlayView.getLabel5Text(view), 0, OverlayView.getLabel5Text(view).length(), OverlayView.getLabel5Bounds(view));
                canvas.drawText(OverlayView.getLabel5Text(view), OverlayView.getLabel5Rect(view).left + OverlayView.getLabel5Width(view) / 2f - OverlayView.getLabel5Bounds(view).width() / 2f - OverlayView.getLabel5Bounds(view).left, OverlayView.getLabel5Rect(view).top + OverlayView.getLabel5Height(view) / 2f + OverlayView.getLabel5Bounds(view).height() / 2f - OverlayView.getLabel5Bounds(view).bottom, OverlayView.getLabel5TextPaint(view));
                canvas.restore();
            } // end label5

            // Icon: a background circle, then the bitmap when one is set, placed with its top-left
            // corner at iconLeft and iconTop; the bitmap is not scaled to the circle in this
            // method.
            if (OverlayView.isIconEnabled(view) && OverlayView.isIconVisible(view)) {
                // круг с картинкой
                canvas.save();
                canvas.drawCircle(OverlayView.getIconCenterX(view), OverlayView.getIconCenterY(view), OverlayView.getIconRadius(view), OverlayView.getIconBgPaint(view));
                if (OverlayView.getIconBitmap(view) != null) {
                    canvas.drawBitmap(OverlayView.getIconBitmap(view), OverlayView.getIconLeft(view), OverlayView.getIconTop(view), OverlayView.getIconBitmapPaint(view));
                }
                canvas.restore();
            } // end icon

            if (OverlayView.isPulseEnabled(view) && OverlayView.isPulseVisible(view)) {
                // пульсирующий индикатор с подписью
                canvas.save();
                // Math.cos(nanoTime / 3e8) + 1 spans 0 to 2 with a period of 2π × 0.3 s, about
                // 1.885 s, and the result passes through ViewUtils.clamp with the bounds 0 and 1.
                // The pulse circle reuses iconRadius as its radius.
                OverlayView.setPulse(view, ViewUtils.clamp((float) (Math.cos(System.nanoTime() / 300000000f) + 1f), 0f, 1f));
                // One pulse value drives both alphas, up to 175 for the circle and up to 255 for
                // the text; pulse 0.5 gives 87 and 127 after the int cast.
                OverlayView.getPulsePaint(view).setAlpha((int) (OverlayView.getPulse(view) * 175f));
                canvas.drawCircle(OverlayView.getPulseX(view), OverlayView.getPulseY(view), OverlayView.getIconRadius(view), OverlayView.getPulsePaint(view));
                OverlayView.getPulseTextPaint(view).setAlpha((int) (OverlayView.getPulse(view) * 255f));
                OverlayView.getPulseTextPaint(view).getTextBounds(OverlayView.getPulseText(view), 0, OverlayView.getPulseText(view).length(), OverlayView.getPulseBounds(view));
                canvas.drawText(OverlayView.getPulseText(view), OverlayView.getPulseRect(view).left + OverlayView.getPulseWidth(view) / 2f - OverlayView.getPulseBounds(view).width() / 2f - OverlayView.getPulseBounds(view).left, OverlayView.getPulseRect(view).top + OverlayView.getPulseHeight(view) / 2f + OverlayView.getPulseBounds(view).height() / 2f - OverlayView.getPulseBounds(view).bottom, OverlayView.getPulseTextPaint(view));
                canvas.restore();
            } // end pulse

            if (OverlayView.isMeterEnabled(view) && OverlayView.isMeterVisible(view)) {
                // индикаторный бар — вертикальный или горизонтальный
                canvas.save();
                // Meter: frame rect, then two filled bars of barThickness separated by 2 *
                // barInset, with highlight lines drawn on top. The one fill paint is recolored
                // between the bars, fillColor for the first and accentColor for the second.
                if (OverlayView.isVerticalMode(view)) {
                    // рисуем рамку, два заполнения и линии поверх
                    canvas.drawRect(OverlayView.getMeterRect(view), OverlayView.getMeterRectPaint(view));
                    OverlayView.getFillPaint(view).setColor(OverlayView.getFillColor(view));
                    // The vertical fill grows up from the bottom edge at top + inset + barLength,
                    // with height round(barLength * barFraction). Example: barLength 100, fraction
                    // 0.37, top 20, inset 4 give a fill from y = 87 to y = 124.
                    canvas.drawRect(OverlayView.getMeterRect(view).left + OverlayView.getBarInset(view), OverlayView.getMeterRect(view).top + OverlayView.getBarInset(view) + OverlayView.getBarLength(view) - Math.round(OverlayView.getBarLength(view) * OverlayView.getBarFraction(view)), OverlayView.getMeterRect(view).left + OverlayView.getBarInset(view) + OverlayView.getBarThickness(view), OverlayView.getMeterRect(view).top + OverlayView.getBarInset(view) + OverlayView.getBarLength(view), OverlayView.getFillPaint(view));
                    OverlayView.getFillPaint(view).setColor(OverlayView.getAccentColor(view));
                    // The accent column begins 2 * barInset after the first column's right edge
                    // and uses accentFraction for its height, with the same bottom edge.
                    canvas.drawRect(OverlayView.getMeterRect(view).left + OverlayView.getBarInset(view) + OverlayView.getBarThickness(view) + OverlayView.getBarInset(view) * 2f, OverlayView.getMeterRect(view).top + OverlayView.getBarInset(view) + OverlayView.getBarLength(view) - Math.round(OverlayView.getBarLength(view) * OverlayView.getAccentFraction(view)), OverlayView.getMeterRect(view).left + OverlayView.getBarInset(view) + OverlayView.getBarThickness(view) + OverlayView.getBarInset(view) * 2f + OverlayView.getBarThickness(view), OverlayView.getMeterRect(view).top + OverlayView.getBarInset(view) + OverlayView.getBarLength(view), OverlayView.getFillPaint(view));
                    canvas.drawLines(OverlayView.getBarLines(view), OverlayView.getHighlightPaint(view));
                } else {
                    // горизонтальный вариант
                    canvas.drawRect(OverlayView.getMeterRect(view), OverlayView.getMeterRectPaint(view));
                    OverlayView.getFillPaint(view).setColor(OverlayView.getFillColor(view));
                    // The horizontal fill grows right from left + inset by round(barLength *
                    // barFraction), and the accent bar sits 2 * barInset below the first one.
                    // Example: barLength 200 and fraction 0.25 give a 50 px fill.
                    canvas.drawRect(OverlayView.getMeterRect(view).left + OverlayView.getBarInset(view), OverlayView.getMeterRect(view).top + OverlayView.getBarInset(view), OverlayView.getMeterRect(view).left + OverlayView.getBarInset(view) + Math.round(OverlayView.getBarLength(view) * OverlayView.getBarFraction(view)), OverlayView.getMeterRect(view).top + OverlayView.getBarInset(view) + OverlayView.getBarThickness(view), OverlayView.getFillPaint(view));
                    OverlayView.getFillPaint(view).setColor(OverlayView.getAccentColor(view));
                    canvas.drawRect(OverlayView.getMeterRect(view).left + OverlayView.getBarInset(view), OverlayView.getMeterRect(view).top + OverlayView.getBarInset(view) + OverlayView.getBarThickness(view) + OverlayView.getBarInset(view) * 2f, OverlayView.getMeterRect(view).left + OverlayView.getBarInset(view) + Math.round(OverlayView.getBarLength(view) * OverlayView.getAccentFraction(view)), OverlayView.getMeterRect(view).top + OverlayView.getBarInset(view) + OverlayView.getBarThickness(view) + OverlayView.getBarInset(view) * 2f + OverlayView.getBarThickness(view), OverlayView.getFillPaint(view));
                    canvas.drawLines(OverlayView.getBarLines(view), OverlayView.getHighlightPaint(view));
                }
                canvas.restore();
            } // end meter
        } // end bars
        // блок EV: две строки текста и подсказка в рамке
        if (OverlayView.isEvEnabled(view) && OverlayView.isEvVisible(view)) {
            // EV block. The main line is drawn with evTextBounds as it already stands, since this
            // method does not measure the main text; the sub line is measured, centered on the
            // same rect and pushed down by the main text's height so the two lines stack.
            canvas.save();

            canvas.drawText(OverlayView.getEvText(view), OverlayView.getEvRect(view).left + OverlayView.getEvRectWidth(view) / 2f - OverlayView.getEvTextBounds(view).width() / 2f - OverlayView.getEvTextBounds(view).left, OverlayView.getEvRect(view).top + OverlayView.getEvRectHeight(view) / 2f + OverlayView.getEvTextBounds(view).height() / 2f - OverlayView.getEvTextBounds(view).bottom, OverlayView.getEvTextPaint(view));
            OverlayView.getEvSubTextPaint(view).getTextBounds(OverlayView.getEvSubText(view), 0, OverlayView.getEvSubText(view).length(), OverlayView.getEvSubTextBounds(view));
            canvas.drawText(OverlayView.getEvSubText(view), OverlayView.getEvRect(view).left + OverlayView.getEvRectWidth(view) / 2f - OverlayView.getEvSubTextBounds(view).width() / 2f - OverlayView.getEvSubTextBounds(view).left, OverlayView.getEvRect(view).top + OverlayView.getEvRectHeight(view) / 2f + OverlayView.getEvSubTextBounds(view).height() / 2f - OverlayView.getEvSubTextBounds(view).bottom + OverlayView.getEvTextBounds(view).height(), OverlayView.getEvSubTextPaint(view));
            // The hint box is sized to the alternate hint text and anchored on the right: right
            // edge at viewWidth - rightMargin, left edge one text width plus hintPadding before
            // it, top at baseY - hintOffsetY, height the text height plus padding. Example:
            // viewWidth 1080, rightMargin 20, text width 90 and padding 16 give left 954 and right
            // 1060. Each coordinate is truncated to int for the rect.
            OverlayView.getHintPaint(view).getTextBounds(OverlayView.getHintTextAlt(view), 0, OverlayView.getHintTextAlt(view).length(), OverlayView.getHintBounds(view));
            OverlayView.getHintRect(view).set((int) (OverlayView.getViewWidth(view) - OverlayView.getRightMargin(view) - OverlayView.getHintBounds(view).width() - OverlayView.getHintPadding(view)), (int) (OverlayView.getBaseY(view) - OverlayView.getHintOffsetY(view)), (int) (OverlayView.getViewWidth(view) - OverlayView.getRightMargin(view)), (int) (OverlayView.getBaseY(view) - OverlayView.getHintOffsetY(view) + OverlayView.getHintBounds(view).height() + OverlayView.getHintPadding(view)));
            canvas.drawRect(OverlayView.getHintRect(view), OverlayView.getHintBoxPaint(view));
            // left + width/2 + textWidth/2 - bounds.right equals left + width/2 - textWidth/2 -
            // bounds.left, because bounds.right = bounds.left + textWidth, so this is the usual
            // centering written from the right edge.
            canvas.drawText(OverlayView.getHintTextAlt(view), OverlayView.getHintRect(view).left + OverlayView.getHintRect(view).width() / 2f + OverlayView.getHintBounds(view).width() / 2f - OverlayView.getHintBounds(view).right, OverlayView.getHintRect(view).top + OverlayView.getHintRect(view).height() / 2f + OverlayView.getHintBounds(view).height() / 2f - OverlayView.getHintBounds(view).bottom, OverlayView.getHintPaint(view));
            canvas.restore(); // завершение блока EV

        } // end EV
        // Channel graphs inside channelRect. The clip keeps every path and line within the rect
        // until restore(). Arrays 1 to 3 are drawn first as filled areas in red, green and blue,
        // then again as open paths with the shadow paints, then array 4 twice, and last a diagonal
        // reference line.
        if (OverlayView.isChannelsEnabled(view) && OverlayView.isChannelsVisible(view)) {
            // графики значений каналов: заливки, контуры, отметки и диагональная линия
            canvas.save();
            canvas.clipRect(OverlayView.getChannelRect(view));
            canvas.drawRect(OverlayView.getChannelRect(view), OverlayView.getChannelBgPaint(view));
            if (OverlayView.getChannelValues1(view) != null) {
                OverlayView.getChannelPath(view).reset();
                // Each pass starts the shared channel path at the bottom-left corner. Setting
                // lastValue to -1 lets the first point through whenever its rounded x is not -1.
                OverlayView.getChannelPath(view).moveTo(OverlayView.getChannelRect(view).left, OverlayView.getChannelRect(view).top + OverlayView.getChannelHeight(view));
                OverlayView.setLastValue(view, -1);
                OverlayView.resetChannelIndex(view);
                while (OverlayView.getChannelIndex(view) < OverlayView.getChannelValues1(view).length) {
                    // x comes from the element at the index, scaled by channelScale and rounded to
                    // whole pixels; y comes from the element after it as channelHeight -
                    // channelHeight * value, rounded and measured down from the top. Only the
                    // first of consecutive elements landing on the same pixel column adds a
                    // vertex. Example: scale 256, height 100 and elements 0.5 then 0.25 give x =
                    // left + 128 and y = top + 75.
                    OverlayView.setCurrentValue(view, Math.round(OverlayView.getChannelScale(view) * OverlayView.getChannelValues1(view)[OverlayView.getChannelIndex(view)]));
                    if (OverlayView.getCurrentValue(view) != OverlayView.getLastValue(view)) {
                        OverlayView.getChannelPath(view).lineTo(OverlayView.getChannelRect(view).left + OverlayView.getCurrentValue(view), OverlayView.getChannelRect(view).top + Math.round(OverlayView.getChannelHeight(view) - OverlayView.getChannelHeight(view) * OverlayView.getChannelValues1(view)[OverlayView.getChannelIndex(view) + 1]));
                    }
                    OverlayView.setLastValue(view, OverlayView.getCurrentValue(view));
                    OverlayView.incrementChannelIndex(view);
                }
                // The closing edges go up to the top at x = left + channelScale + 1, down that
                // edge to the bottom and back to the start, so the fill covers the region between
                // the curve, the right edge and the bottom edge.
                OverlayView.getChannelPath(view).lineTo(OverlayView.getChannelRect(view).left + OverlayView.getChannelScale(view) + 1f, OverlayView.getChannelRect(view).top);
                OverlayView.getChannelPath(view).lineTo(OverlayView.getChannelRect(view).left + OverlayView.getChannelScale(view) + 1f, OverlayView.getChannelRect(view).top + OverlayView.getChannelHeight(view));
                OverlayView.getChannelPath(view).lineTo(OverlayView.getChannelRect(view).left, OverlayView.getChannelRect(view).top + OverlayView.getChannelHeight(view));
                OverlayView.getChannelPath(view).close();
                canvas.drawPath(OverlayView.getChannelPath(view), OverlayView.getRedPaint(view));
            }
            if (OverlayView.getChannelValues2(view) != null) {
                OverlayView.getChannelPath(view).reset();
                OverlayView.getChannelPath(view).moveTo(OverlayView.getChannelRect(view).left, OverlayView.getChannelRect(view).top + OverlayView.getChannelHeight(view));
                OverlayView.setLastValue(view, -1);
                OverlayView.resetChannelIndex(view);
                while (OverlayView.getChannelIndex(view) < OverlayView.getChannelValues2(view).length) {
                    OverlayView.setCurrentValue(view, Math.round(OverlayView.getChannelScale(view) * OverlayView.getChannelValues2(view)[OverlayView.getChannelIndex(view)]));
                    if (OverlayView.getCurrentValue(view) != OverlayView.getLastValue(view)) {
                        OverlayView.getChannelPath(view).lineTo(OverlayView.getChannelRect(view).left + OverlayView.getCurrentValue(view), OverlayView.getChannelRect(view).top + Math.round(OverlayView.getChannelHeight(view) - OverlayView.getChannelHeight(view) * OverlayView.getChannelValues2(view)[OverlayView.getChannelIndex(view) + 1]));
                    }
                    OverlayView.setLastValue(view, OverlayView.getCurrentValue(view));
                    OverlayView.incrementChannelIndex(view);
                }
                OverlayView.getChannelPath(view).lineTo(OverlayView.getChannelRect(view).left + OverlayView.getChannelScale(view) + 1f, OverlayView.getChannelRect(view).top);
                OverlayView.getChannelPath(view).lineTo(OverlayView.getChannelRect(view).left + OverlayView.getChannelScale(view) + 1f, OverlayView.getChannelRect(view).top + OverlayView.getChannelHeight(view));
                OverlayView.getChannelPath(view).lineTo(OverlayView.getChannelRect(view).left, OverlayView.getChannelRect(view).top + OverlayView.getChannelHeight(view));
                OverlayView.getChannelPath(view).close();
                canvas.drawPath(OverlayView.getChannelPath(view), OverlayView.getGreenPaint(view));
            }
            if (OverlayView.getChannelValues3(view) != null) {
                OverlayView.getChannelPath(view).reset();
                OverlayView.getChannelPath(view).moveTo(OverlayView.getChannelRect(view).left, OverlayView.getChannelRect(view).top + OverlayView.getChannelHeight(view));
                OverlayView.setLastValue(view, -1);
                OverlayView.resetChannelIndex(view);
                while (OverlayView.getChannelIndex(view) < OverlayView.getChannelValues3(view).length) {
                    OverlayView.setCurrentValue(view, Math.round(OverlayView.getChannelScale(view) * OverlayView.getChannelValues3(view)[OverlayView.getChannelIndex(view)]));
                    if (OverlayView.getCurrentValue(view) != OverlayView.getLastValue(view)) {
                        OverlayView.getChannelPath(view).lineTo(OverlayView.getChannelRect(view).left + OverlayView.getCurrentValue(view), OverlayView.getChannelRect(view).top + Math.round(OverlayView.getChannelHeight(view) - OverlayView.getChannelHeight(view) * OverlayView.getChannelValues3(view)[OverlayView.getChannelIndex(view) + 1]));
                    }
                    OverlayView.setLastValue(view, OverlayView.getCurrentValue(view));
                    OverlayView.incrementChannelIndex(view);
                }
                OverlayView.getChannelPath(view).lineTo(OverlayView.getChannelRect(view).left + OverlayView.getChannelScale(view) + 1f, OverlayView.getChannelRect(view).top);
                OverlayView.getChannelPath(view).lineTo(OverlayView.getChannelRect(view).left + OverlayView.getChannelScale(view) + 1f, OverlayView.getChannelRect(view).top + OverlayView.getChannelHeight(view));
                OverlayView.getChannelPath(view).lineTo(OverlayView.getChannelRect(view).left, OverlayView.getChannelRect(view).top + OverlayView.getChannelHeight(view));
                OverlayView.getChannelPath(view).close();
                canvas.drawPath(OverlayView.getChannelPath(view), OverlayView.getBluePaint(view));
            }
            // Second round for arrays 1 to 3: the same vertices, but the path is left open and
            // drawn with the shadow paints, outlining the fills just painted.
            if (OverlayView.getChannelValues1(view) != null) {
                OverlayView.getChannelPath(view).reset();
                OverlayView.getChannelPath(view).moveTo(OverlayView.getChannelRect(view).left, OverlayView.getChannelRect(view).top + OverlayView.getChannelHeight(view));
                OverlayView.setLastValue(view, -1);
                OverlayView.resetChannelIndex(view);
                while (OverlayView.getChannelIndex(view) < OverlayView.getChannelValues1(view).length) {
                    OverlayView.setCurrentValue(view, Math.round(OverlayView.getChannelScale(view) * OverlayView.getChannelValues1(view)[OverlayView.getChannelIndex(view)]));
                    if (OverlayView.getCurrentValue(view) != OverlayView.getLastValue(view)) {
                        OverlayView.getChannelPath(view).lineTo(OverlayView.getChannelRect(view).left + OverlayView.getCurrentValue(view), OverlayView.getChannelRect(view).top + Math.round(OverlayView.getChannelHeight(view) - OverlayView.getChannelHeight(view) * OverlayView.getChannelValues1(view)[OverlayView.getChannelIndex(view) + 1]));
                    }
                    OverlayView.setLastValue(view, OverlayView.getCurrentValue(view));
                    OverlayView.incrementChannelIndex(view);
                }
                canvas.drawPath(OverlayView.getChannelPath(view), OverlayView.getShadowPaint1(view));
            }
            if (OverlayView.getChannelValues2(view) != null) {
                OverlayView.getChannelPath(view).reset();
                OverlayView.getChannelPath(view).moveTo(OverlayView.getChannelRect(view).left, OverlayView.getChannelRect(view).top + OverlayView.getChannelHeight(view));
                OverlayView.setLastValue(view, -1);
                OverlayView.resetChannelIndex(view);
                while (OverlayView.getChannelIndex(view) < OverlayView.getChannelValues2(view).length) {
                    OverlayView.setCurrentValue(view, Math.round(OverlayView.getChannelScale(view) * OverlayView.getChannelValues2(view)[OverlayView.getChannelIndex(view)]));
                    if (OverlayView.getCurrentValue(view) != OverlayView.getLastValue(view)) {
                        OverlayView.getChannelPath(view).lineTo(OverlayView.getChannelRect(view).left + OverlayView.getCurrentValue(view), OverlayView.getChannelRect(view).top + Math.round(OverlayView.getChannelHeight(view) - OverlayView.getChannelHeight(view) * OverlayView.getChannelValues2(view)[OverlayView.getChannelIndex(view) + 1]));
                    }
                    OverlayView.setLastValue(view, OverlayView.getCurrentValue(view));
                    OverlayView.incrementChannelIndex(view);
                }
                canvas.drawPath(OverlayView.getChannelPath(view), OverlayView.getShadowPaint2(view));
            }
            if (OverlayView.getChannelValues3(view) != null) {
                OverlayView.getChannelPath(view).reset();
                OverlayView.getChannelPath(view).moveTo(OverlayView.getChannelRect(view).left, OverlayView.getChannelRect(view).top + OverlayView.getChannelHeight(view));
                OverlayView.setLastValue(view, -1);
                OverlayView.resetChannelIndex(view);
                while (OverlayView.getChannelIndex(view) < OverlayView.getChannelValues3(view).length) {
                    OverlayView.setCurrentValue(view, Math.round(OverlayView.getChannelScale(view) * OverlayView.getChannelValues3(view)[OverlayView.getChannelIndex(view)]));
                    if (OverlayView.getCurrentValue(view) != OverlayView.getLastValue(view)) {
                        OverlayView.getChannelPath(view).lineTo(OverlayView.getChannelRect(view).left + OverlayView.getCurrentValue(view), OverlayView.getChannelRect(view).top + Math.round(OverlayView.getChannelHeight(view) - OverlayView.getChannelHeight(view) * OverlayView.getChannelValues3(view)[OverlayView.getChannelIndex(view) + 1]));
                    }
                    OverlayView.setLastValue(view, OverlayView.getCurrentValue(view));
                    OverlayView.incrementChannelIndex(view);
                }
                canvas.drawPath(OverlayView.getChannelPath(view), OverlayView.getShadowPaint3(view));
            }
            // Array 4 is built twice. The first build is drawn with the channel line paint; the
            // second rebuilds the same path and, while highlight is enabled, draws a vertical tick
            // about 20 px tall up from the bottom edge at every new x, then draws the path again
            // with the highlight path paint on top.
            if (OverlayView.getChannelValues4(view) != null) {
                OverlayView.getChannelPath(view).reset();
                OverlayView.getChannelPath(view).moveTo(OverlayView.getChannelRect(view).left, OverlayView.getChannelRect(view).top + OverlayView.getChannelHeight(view));
                OverlayView.setLastValue(view, -1);
                OverlayView.resetChannelIndex(view);
                while (OverlayView.getChannelIndex(view) < OverlayView.getChannelValues4(view).length) {
                    OverlayView.setCurrentValue(view, Math.round(OverlayView.getChannelScale(view) * OverlayView.getChannelValues4(view)[OverlayView.getChannelIndex(view)]));
                    if (OverlayView.getCurrentValue(view) != OverlayView.getLastValue(view)) {
                        OverlayView.getChannelPath(view).lineTo(OverlayView.getChannelRect(view).left + OverlayView.getCurrentValue(view), OverlayView.getChannelRect(view).top + Math.round(OverlayView.getChannelHeight(view) - OverlayView.getChannelHeight(view) * OverlayView.getChannelValues4(view)[OverlayView.getChannelIndex(view) + 1]));
                    }
                    OverlayView.setLastValue(view, OverlayView.getCurrentValue(view));
                    OverlayView.incrementChannelIndex(view);
                }
                canvas.drawPath(OverlayView.getChannelPath(view), OverlayView.getChannelLinePaint(view));
                OverlayView.getChannelPath(view).reset();
                OverlayView.getChannelPath(view).moveTo(OverlayView.getChannelRect(view).left, OverlayView.getChannelRect(view).top + OverlayView.getChannelHeight(view));
                OverlayView.setLastValue(view, -1);
                OverlayView.resetChannelIndex(view);
                while (OverlayView.getChannelIndex(view) < OverlayView.getChannelValues4(view).length) {
                    OverlayView.setCurrentValue(view, Math.round(OverlayView.getChannelScale(view) * OverlayView.getChannelValues4(view)[OverlayView.getChannelIndex(view)]));
                    if (OverlayView.getCurrentValue(view) != OverlayView.getLastValue(view)) {
                        OverlayView.getChannelPath(view).lineTo(OverlayView.getChannelRect(view).left + OverlayView.getCurrentValue(view), OverlayView.getChannelRect(view).top + Math.round(OverlayView.getChannelHeight(view) - OverlayView.getChannelHeight(view) * OverlayView.getChannelValues4(view)[OverlayView.getChannelIndex(view) + 1]));
                        if (OverlayView.isHighlightEnabled(view)) {
                            canvas.drawLine(OverlayView.getChannelRect(view).left + OverlayView.getCurrentValue(view), OverlayView.getChannelRect(view).top + OverlayView.getChannelHeight(view), OverlayView.getChannelRect(view).left + OverlayView.getCurrentValue(view), OverlayView.getChannelRect(view).top + (int) (OverlayView.getChannelHeight(view) - 20f), OverlayView.getHighlightLinePaint(view));
                        }
                    }
                    OverlayView.setLastValue(view, OverlayView.getCurrentValue(view));
                    OverlayView.incrementChannelIndex(view);
                }
                canvas.drawPath(OverlayView.getChannelPath(view), OverlayView.getHighlightPathPaint(view));
            }
            // Diagonal from the bottom-left corner to (left + channelScale, top): the line traced
            // by points whose x element and following y element are equal.
            canvas.drawLine(OverlayView.getChannelRect(view).left, OverlayView.getChannelRect(view).top + OverlayView.getChannelHeight(view), OverlayView.getChannelRect(view).left + OverlayView.getChannelScale(view), OverlayView.getChannelRect(view).top, OverlayView.getMarkerPaint(view));
            canvas.restore();
        }
        if (OverlayView.isCaptionVisible(view) && OverlayView.isCaptionEnabled(view)) {
            // основной caption
            canvas.save();
            // Caption and sub-caption share captionX and the caption paint and differ only in
            // their offsets from baseY.
            canvas.drawText(OverlayView.getCaptionText(view), OverlayView.getCaptionX(view), OverlayView.getBaseY(view) + OverlayView.getCaptionOffset(view), OverlayView.getCaptionPaint(view));
            canvas.drawText(OverlayView.getSubCaptionText(view), OverlayView.getCaptionX(view), OverlayView.getBaseY(view) + OverlayView.getSubCaptionOffset(view), OverlayView.getCaptionPaint(view));
            canvas.restore();
        }
        if (OverlayView.isSparkleVisible(view) && OverlayView.isSparkleEnabled(view) && OverlayView.isSparkleActive(view)) {
            // три кружка с анимацией
            canvas.save();
            // Each circle moves around its anchor by dp offsets built from one sine and one cosine
            // (12 by 7 dp, 9 by 10 dp, 7 by 12 dp), so the three follow different paths. The
            // radius factor 1.2 - sin * cos * 0.2 stays within 1.0 to 1.4; sinA 0.5 and cosA 0.8
            // give 1.12. The sine and cosine fields are written by run() on this same thread
            // between frames.
            canvas.drawCircle(OverlayView.getSparkleX(view) + ViewUtils.dpToPx(sinA * 12f), OverlayView.getSparkleY(view) + ViewUtils.dpToPx(cosA * 7f), OverlayView.getSparkleRadius(view) * (1.2f - cosA * sinA * 0.2f), OverlayView.getCellPaint3(view));
            canvas.drawCircle(OverlayView.getSparkleX(view) + ViewUtils.dpToPx(sinB * 9f), OverlayView.getSparkleY(view) + ViewUtils.dpToPx(cosB * 10f), OverlayView.getSparkleRadius(view) * (1.2f - cosB * sinB * 0.2f), OverlayView.getCellPaint2(view));
            canvas.drawCircle(OverlayView.getSparkleX(view) + ViewUtils.dpToPx(sinC * 7f), OverlayView.getSparkleY(view) + ViewUtils.dpToPx(cosC * 12f), OverlayView.getSparkleRadius(view) * (1.2f - cosC * sinC * 0.2f), OverlayView.getCellPaint1(view));
            canvas.restore(); // конец отрисовки кружков
        }


        if (OverlayView.isLabelVisible(view)) {
            // подпись, центрированная относительно точки
            canvas.save();
            // Offsets the text from labelCenterX and labelCenterY by half of the stored label
            // bounds, which this method does not measure; the y subtraction moves the baseline up
            // by half the text height.
            canvas.drawText(OverlayView.getCenterLabelText(view), OverlayView.getLabelCenterX(view) - OverlayView.getLabelBounds(view).width() / 2f, OverlayView.getLabelCenterY(view) - OverlayView.getLabelBounds(view).height() / 2f, OverlayView.getLabelPaint(view));
            canvas.restore();
        }

        if (OverlayView.isWatermarkVisible(view)) {
            // водяной знак с мигающей второй строкой
            canvas.save();
            canvas.drawRect(OverlayView.getWatermarkRect(view), OverlayView.getWatermarkRectPaint(view));
            canvas.drawText(OverlayView.getWatermarkText(view), OverlayView.getWatermarkX(view), OverlayView.getWatermarkY(view), OverlayView.getWatermarkPaint(view));
            // uptimeMillis % 250 / 250 lies in 0 to 1 and Math.round turns it into 0 or 1, so the
            // alpha is 0 for the first 125 ms of every 250 ms window and 255 for the rest.
            // Example: uptime 1000130 gives 130 / 250 = 0.52, rounded to 1, alpha 255.
            OverlayView.getWatermarkFadePaint(view).setAlpha(Math.round(SystemClock.uptimeMillis() % 250f / 250f) * 255);
            canvas.drawText(OverlayView.getWatermarkSubText(view), OverlayView.getWatermarkSubX(view), OverlayView.getWatermarkSubY(view), OverlayView.getWatermarkFadePaint(view));
            canvas.restore();
        }
        if (OverlayView.isTestInfoVisible(view)) {
            canvas.save();
            // Fixed text at canvas coordinates (500, 500) in pixels, independent of view size and
            // density.
            canvas.drawText("TESTINFO VERSION", 500f, 500f, OverlayView.getTestInfoPaint(view));
            canvas.restore();
        }
        if (OverlayView.isDemoVisible(view)) {
            canvas.save();
            // x lies 100 dp left of the view's horizontal middle and the baseline 16 dp above
            // baseY, both converted with ViewUtils.dpToPx.
            canvas.drawText("DEMO VERSION", OverlayView.getViewWidth(view) / 2f - ViewUtils.dpToPx(100f), OverlayView.getBaseY(view) - ViewUtils.dpToPx(16f), OverlayView.getDemoPaint(view));
            canvas.restore();
        }
        } finally {
            // обязательно завершим работу с холстом
            if (canvas != null && holder != null) {
                // Runs on every exit from the try, including the early return on a null canvas and
                // any exception from a drawing call, so a locked canvas is posted exactly once.
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Render loop that exits once view.running is false, after finishing the current pass. Each
     * pass draws one frame if dirty is set, then separately advances the animation when both
     * animation flags are on; the animation step sets dirty again, so while animating the loop
     * keeps drawing frames.
     */
    @Override
    public final void run() {

        // цикл отрисовки
        while (view.running) {
            // если есть что рисовать — рисуем
            if (view.dirty) {

                // Start stamp for pacing; the same field is reused for the duration right after
                // the draw.
                frameTimeNs = System.nanoTime();

                drawFrame();

                long took = System.nanoTime() - frameTimeNs;
                // The duration replaces the start stamp, so later readers of frameTimeNs see how
                // long the last draw took.
                frameTimeNs = took;
                // спим если быстро закончили
                if (took < view.frameIntervalNs) {
                    try {
                        // Sleeps only the remainder of the frame budget, and not at all when the
                        // draw took the whole budget. Example: frameIntervalNs 16_666_666 and a 4
                        // ms draw leave 12_666_666 ns, passed as 12 ms plus 666_666 ns. Any
                        // exception from sleep, including an interrupt, is swallowed and the loop
                        // goes on.
                        long sleep = view.frameIntervalNs - took;
                        Thread.sleep(sleep / 1_000_000L, (int) sleep % 1_000_000);
                    } catch (Exception ignored) {
                    }
                }
                // после серии нарисованных кадров сбрасываем флаг перерисовки
                if (idleFrames > 60) {
                    // The 62nd drawn frame of a burst resets the count and clears dirty. A request
                    // that sets dirty while it is still true does not extend the burst; after
                    // dirty is cleared, the next request starts a fresh burst from zero.
                    idleFrames = 0;
                    view.dirty = false;
                } else {
                    idleFrames++;
                }
            }

            // анимация: не чаще раза в 100 мс сдвигаем углы на 31 градус
            if (view.animating && view.animationEnabled) {
                // Steps the animation only when more than 100 ms of nanoTime have passed since
                // lastAnimNs. Each step adds 31 degrees to all six angles, so a full turn takes 12
                // steps, at least 1.2 s.
                if (System.nanoTime() > lastAnimNs + 100_000_000L) {
                    view.angleA += 31;
                    view.angleB += 31;
                    view.angleC += 31;
                    view.angleD += 31;
                    view.angleE += 31;
                    view.angleF += 31;
                    // синусы/косинусы для смещения кружков
                    sinA = (float) Math.sin(Math.toRadians(view.angleA));
                    // Each pair takes its sine and cosine from two different angles: sinA from
                    // angleA and cosA from angleB, sinB from angleC and cosB from angleD, sinC
                    // from angleE and cosC from angleF. Math.toRadians accepts angles past 360, so
                    // the growing values need no wrap.
                    cosA = (float) Math.cos(Math.toRadians(view.angleB));
                    sinB = (float) Math.sin(Math.toRadians(view.angleC));
                    cosB = (float) Math.cos(Math.toRadians(view.angleD));
                    sinC = (float) Math.sin(Math.toRadians(view.angleE));
                    cosC = (float) Math.cos(Math.toRadians(view.angleF));
                    // Marks the view for redraw so the next pass runs drawFrame() with the new
                    // offsets; animDirty is raised alongside dirty.
                    view.animDirty = true;
                    view.dirty = true;
                    // The stamp is taken after the update, so the next step waits 100 ms from this
                    // point rather than from the check.
                    lastAnimNs = System.nanoTime();
                }
            }
        }
    }
}
