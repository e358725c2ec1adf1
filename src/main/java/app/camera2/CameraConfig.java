/*
 * Holds three capture modes, each a frame rate and a size: base, high and slow motion. Every
 * setter funnels into applyConfig, where a null mode falls back down the chain: high copies base,
 * and slow motion copies high.
 */
package app.camera2;

import android.util.Size;

import java.util.ArrayList;

public final class CameraConfig {
    public int frameRate = 30;
    public Size frameSize = new Size(3840, 2160);
    public int highFrameRate = 60;
    public Size highFrameSize = new Size(3840, 2160);
    public int slowMotionRate = 480;
    public Size slowMotionSize = new Size(3840, 2160);
    public final ArrayList frameRates;
    public final ArrayList sizes;
    public final ArrayList codecs;

    public CameraConfig(Integer baseRate, Size baseSize) {
        frameRates = new ArrayList();
        sizes = new ArrayList();
        codecs = new ArrayList();
        applyConfig(baseRate, baseSize, null, null, null, null);
    }

    public final void setBaseConfig(Integer frameRate, Size frameSize) {
        applyConfig(frameRate, frameSize, null, null, null, null);
    }
    public final void setConfig(Integer frameRate, Size frameSize, Integer highFrameRate, Size highFrameSize) {
        applyConfig(frameRate, frameSize, highFrameRate, highFrameSize, null, null);
    }
    /**
     * frameRate must be non-null because it is unboxed into targetFps. Example: applyConfig(24, s,
     * null, null, 120, s2) gives base 24 at s, high 24 at s, and slow motion 120 at s2.
     */
    public final void applyConfig(Integer frameRate, Size frameSize, Integer highFrameRate, Size highFrameSize, Integer slowMotionRate, Size slowMotionSize) {
        int targetFps;
        targetFps = frameRate;
        this.frameRate = targetFps;
        this.frameSize = frameSize;
        if (highFrameRate != null) {
            this.highFrameRate = highFrameRate;
            this.highFrameSize = highFrameSize;
        } else {
            this.highFrameRate = targetFps;
            this.highFrameSize = frameSize;
        }
        if (slowMotionRate != null) {
            this.slowMotionRate = slowMotionRate;
            this.slowMotionSize = slowMotionSize;
        } else {
            // This reads this.highFrameRate after it was set above, so the fallback passes through
            // the high mode instead of going straight to base.
            this.slowMotionRate = this.highFrameRate;
            this.slowMotionSize = this.highFrameSize;
        }
    }
}
