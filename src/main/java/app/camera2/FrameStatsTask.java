/*
 * Scans one frame of 4-byte pixels, reading red, green and blue and skipping the fourth byte, then
 * reports the results to an OverlayView held through a weak reference. collectHistogram fills
 * three 128-bin channel histograms. ignoreMarginX sums the LUT-mapped colours for
 * updateColorTemperature, and ignoreMarginY averages the LUT-mapped channels for setExposureValue.
 * Each sum covers a central region that drops height/divisor rows and width/divisor columns on
 * every side, or the whole frame when its CameraController divisor is not positive. Pixels with a
 * negative LUT value are left out of both sums but still counted in the histograms.
 */
package app.camera2;

import android.util.Size;

import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Arrays;

public final class FrameStatsTask implements Runnable {
    public final WeakReference listenerRef;
    public final boolean collectHistogram;
    public final boolean ignoreMarginX;
    public final boolean ignoreMarginY;
    public final ByteBuffer frameBuffer;
    public final int[] mask = new int[128];
    /**
     * The histogram arrays belong to this task instance and are handed to the listener itself, not
     * copied.
     */
    public final int[] redHistogram = new int[128];
    public final int[] greenHistogram = new int[128];
    public final int[] blueHistogram = new int[128];
    /**
     * sums[0] collects channel values scaled to 0–1, and sums[1] adds 3 per counted pixel, so
     * their ratio is the mean channel level.
     */
    public final float[] sums = new float[2];



    @Override
    public final void run() {
        final float[] sums = this.sums;

        final boolean ignoreMarginY = this.ignoreMarginY;
        final boolean ignoreMarginX = this.ignoreMarginX;
        final boolean collectHistogram = this.collectHistogram;

        // With no statistic requested there is nothing to compute, so the frame is not scanned.
        if (!collectHistogram && !ignoreMarginX && !ignoreMarginY) {
            return;
        }

        final ByteBuffer frameBuffer = this.frameBuffer;
        if (frameBuffer == null) {
            return;
        }

        try {
            ((Buffer) frameBuffer).rewind();
            Arrays.fill(this.mask, 1);

            sums[0] = 0.0F;
            sums[1] = 0.0F;
            Size size = GlRenderer.TEXTURE_SIZE;
            int width = size.getWidth();
            int height = size.getHeight();

            // Margins (rows and columns) left out of the colour sums
            int colorMarginRows;
            int colorMarginCols;
            int divisorX;
            // A 100×60 texture with divisor 10 gives a margin of 6 rows and 10 columns. When the
            // flag is off or the divisor is not positive, the margins are set to the full size,
            // but the per-pixel test below then excludes nothing.
            if (ignoreMarginX && (divisorX = CameraController.marginDivisorX) > 0) {
                colorMarginRows = height / divisorX;
                colorMarginCols = width / divisorX;
            } else {
                colorMarginRows = height;
                colorMarginCols = width;
            }

            // Margins (rows and columns) left out of the exposure sum
            int exposureMarginRows;
            int exposureMarginCols;
            int divisorY;
            if (ignoreMarginY && (divisorY = CameraController.marginDivisorY) > 0) {
                exposureMarginRows = height / divisorY;
                exposureMarginCols = width / divisorY;
            } else {
                exposureMarginRows = height;
                exposureMarginCols = width;
            }

            // With the 100×60 example, the colour region keeps indices above 600 and up to 5400,
            // and within those, columns above 10 and up to 90.
            int colorColumnEnd = width - colorMarginCols;
            int colorStart = colorMarginRows * width;
            int pixelCount = height * width;
            int colorEnd = pixelCount - colorStart;
            int exposureColumnEnd = width - exposureMarginCols;
            int exposureStart = width * exposureMarginRows;
            int exposureEnd = pixelCount - exposureStart;

            double blueSum = 0.0D;
            long count = 0L;
            int index = 0;
            double redSum = 0.0D;
            double greenSum = 0.0D;

            while (frameBuffer.hasRemaining()) {
                // index counts pixels from 1, and column is index modulo the texture width, so
                // with width 100 the pixel at index 150 has column 50.
                index++;

                // A pixel outside the central region is excluded
                boolean excludedColor;
                if (ignoreMarginX && CameraController.marginDivisorX > 0) {
                    if (index > colorStart && index <= colorEnd) {
                        int column = index % GlRenderer.TEXTURE_SIZE.getWidth();
                        excludedColor = !(column > colorMarginCols && column <= colorColumnEnd);
                    } else {
                        excludedColor = true;
                    }
                } else {
                    excludedColor = false;
                }

                boolean excludedExposure;
                if (ignoreMarginY && CameraController.marginDivisorY > 0) {
                    if (index > exposureStart && index <= exposureEnd) {
                        int column = index % GlRenderer.TEXTURE_SIZE.getWidth();
                        excludedExposure = !(column > exposureMarginCols && column <= exposureColumnEnd);
                    } else {
                        excludedExposure = true;
                    }
                } else {
                    excludedExposure = false;
                }

                int red = frameBuffer.get() & 255;
                int green = frameBuffer.get() & 255;
                int blue = frameBuffer.get() & 255;
                frameBuffer.get();

                // A negative LUT entry for any channel excludes the pixel from both the colour
                // sums and the exposure sum.
                if (CameraController.redLut[red] < 0 || CameraController.greenLut[green] < 0
                        || CameraController.blueLut[blue] < 0) {
                    excludedColor = true;
                    excludedExposure = true;
                }

                if (ignoreMarginX && !excludedColor) {
                    redSum += (double) CameraController.redLut[red];
                    greenSum += (double) CameraController.greenLut[green];
                    blueSum += (double) CameraController.blueLut[blue];
                    ++count;
                }

                if (ignoreMarginY && !excludedExposure) {
                    sums[0] += (float)CameraController.redLut[red] / 255.0F + (float)CameraController.greenLut[green] / 255.0F + (float)CameraController.blueLut[blue] / 255.0F;
                    sums[1] += 3.0F;
                }

                // Bins halve the 0–255 value, so 200 goes to bin 100 and 255 to bin 127, matching
                // the 128-entry arrays; every pixel is binned, margins included.
                int redBin = (int)Math.floor((double)(red / 2.0F));
                int greenBin = (int)Math.floor((double)(green / 2.0F));
                int blueBin = (int)Math.floor((double)(blue / 2.0F));
                this.redHistogram[redBin]++;
                this.greenHistogram[greenBin]++;
                this.blueHistogram[blueBin]++;
            }

            ((Buffer) frameBuffer).clear();

            if (!collectHistogram && !ignoreMarginY && !ignoreMarginX) {
                return;
            }

            // If the view has been collected, the results are discarded.
            OverlayView listener = (OverlayView) this.listenerRef.get();
            if (listener != null) {
                if (collectHistogram) {
                    listener.redHist = this.redHistogram;
                    listener.greenHist = this.greenHistogram;
                    listener.blueHist = this.blueHistogram;
                    listener.dirty = true;
                }

                if (ignoreMarginY) {
                    // The exposure passed on is e_2.h applied to both sums and 100, then divided
                    // by 100.
                    float exposure = androidx.activity.e_2.h(sums[0], sums[1], 100.0F);
                    listener.setExposureValue(exposure / 100.0F);
                }

                if (ignoreMarginX) {
                    // count is the number of pixels that went into the colour sums.
                    listener.updateColorTemperature(redSum, greenSum, blueSum, count);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public FrameStatsTask(ByteBuffer byteBuffer, WeakReference weakReference, boolean collectHistogram, boolean ignoreMarginX, boolean ignoreMarginY) {
        this.listenerRef = weakReference;
        this.collectHistogram = collectHistogram;
        this.ignoreMarginX = ignoreMarginX;
        this.ignoreMarginY = ignoreMarginY;
        // The buffer is stored as returned by ViewUtils.copyBuffer; run rewinds it before reading.
        this.frameBuffer = ViewUtils.copyBuffer(byteBuffer);
    }
}
