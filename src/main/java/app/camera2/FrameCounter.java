/*
 * Consumes camera frames from a SurfaceTexture and renders each one with GlPrograms into the EGL
 * surfaces held by EglCore. Surface 1 receives recording frames with an explicit presentation
 * time, surface 0 the on-screen pass and surface 2 the overlay or HDMI pass. The public flags
 * ready, running and recording gate onFrameAvailable in that order, and drawPreview and
 * drawOverlay choose the extra passes. Every render failure raises a shared errorCount, and once
 * it passes 24, renderFailed is set. releaseAll tears down GL objects first and EGL objects
 * second, while releasePreviewSurface drops only surface 2.
 */
package app.camera2;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLExt;
import android.opengl.GLES20;

/**
 * 基于OpenGL的视频处理器
 * 使用EGL管理OpenGL上下文
 */
public final class FrameCounter implements SurfaceTexture.OnFrameAvailableListener {
    // EGL管理器，表面索引：0 预览，1 录像，2 HDMI
    public EglCore eglCore;

    public GlPrograms glPrograms;

    // 状态标志
    public boolean ready;
    /**
     * Both running and recording must be set before anything is drawn; ready only gates latching
     * the texture image.
     */
    public boolean running;
    public boolean recording;
    /**
     * Set once errorCount exceeds 24; while it stays true, each new frame zeroes errorCount and
     * resets the sequencer before any pass runs.
     */
    public boolean renderFailed;

    // 渲染参数
    public int videoWidth;  // 视频录制宽度
    public int videoHeight;  // 视频录制高度
    public int outWidth;   // 预览输出宽度
    public int outHeight;  // 预览输出高度
    public int viewX;  // 预览视图X坐标
    public int viewY;  // 预览视图Y坐标
    public int layerIndex;  // 图层索引

    // 时间戳管理
    public long frameTimestampNs;
    /**
     * Texture timestamp of the previous recorded frame, used to turn texture timestamps into
     * deltas.
     */
    public long lastTimestampNs;
    /**
     * Presentation time in nanoseconds sent to the recording surface; zero means the timeline has
     * not been anchored yet, and a value of zero or below skips the frame.
     */
    public long ptsOffsetNs;
    /**
     * Wall-clock anchor taken from System.nanoTime; re-anchoring never moves it backwards.
     */
    public long baseTimeNs;
    /**
     * When false, the timestamped recording pass on surface 1 is skipped and only surfaces 0 and 2
     * are drawn.
     */
    public boolean useSensorTime;
    /**
     * Counts frames that reached the end of onFrameAvailable; pixel readback starts only after
     * more than 24 of them.
     */
    public int frameCount;

    // 输出控制
    public boolean drawPreview;
    public boolean drawOverlay;

    public FrameSequencer sequencer;

    // 错误计数
    public int errorCount;

    /**
     * Size passed to renderHdmiFrame when hdmiRenderMode is 2; the other HDMI mode uses outHeight
     * instead.
     */
    public int previewWidth;
    public int previewHeight;

    // SurfaceTexture相关
    public SurfaceTexture cameraTexture;

    // 变换矩阵
    public float[] stMatrix;
    public float[] mvpMatrix;

    // 采样计数
    public int sampleCount;

    /**
     * Scales a 0–1 value to an integer on a 0–50000 scale by rounding, e.g. 0.25 becomes 12500 and
     * 1.0 becomes 50000; values outside the range are not clamped.
     */
    public static int toFixedPoint(FrameCounter processor, float normalizedValue) {
        // 将0-1范围的浮点数转换为定点整数
        return Math.round(normalizedValue * 50000f);
    }

    /**
     * Deletes each GL program and resets its handle to -1, then deletes textures, framebuffers and
     * pixel buffers; the counts 6, 5, 2, 2 and 10 must not exceed the lengths of the matching
     * arrays. The EGL surfaces, context and display are torn down only after this, while the
     * context still exists for the GL deletions.
     */
    public final void releaseAll() {
        if (glPrograms != null) {
            GLES20.glDeleteProgram(glPrograms.programNrAndLogo);
            glPrograms.programNrAndLogo = -1;
            GLES20.glDeleteProgram(glPrograms.programNr);
            glPrograms.programNr = -1;
            GLES20.glDeleteProgram(glPrograms.programLogo);
            glPrograms.programLogo = -1;
            GLES20.glDeleteProgram(glPrograms.programLut);
            glPrograms.programLut = -1;
            GLES20.glDeleteProgram(glPrograms.programLutLogo);
            glPrograms.programLutLogo = -1;
            GLES20.glDeleteProgram(glPrograms.programNrLut);
            glPrograms.programNrLut = -1;
            GLES20.glDeleteProgram(glPrograms.programBase);
            glPrograms.programBase = -1;
            GLES20.glDeleteProgram(glPrograms.programPlain);
            glPrograms.programPlain = -1;
            GLES20.glDeleteProgram(glPrograms.programLutOnly);
            glPrograms.programLutOnly = -1;
            GLES20.glDeleteProgram(glPrograms.programFalseColor);
            glPrograms.programFalseColor = -1;
            GLES20.glDeleteProgram(glPrograms.programZebra);
            glPrograms.programZebra = -1;
            GLES20.glDeleteProgram(glPrograms.programSaturation);
            glPrograms.programSaturation = -1;
            GLES20.glDeleteProgram(glPrograms.programSkintone);
            glPrograms.programSkintone = -1;
            GLES20.glDeleteProgram(glPrograms.programTone);
            glPrograms.programTone = -1;
            GLES20.glDeleteProgram(glPrograms.programSkintone2);
            glPrograms.programSkintone2 = -1;
            GLES20.glDeleteProgram(glPrograms.programLutCurve);
            glPrograms.programLutCurve = -1;
            GLES20.glDeleteProgram(glPrograms.programLutZebra);
            glPrograms.programLutZebra = -1;
            GLES20.glDeleteProgram(glPrograms.programLutFalse);
            glPrograms.programLutFalse = -1;
            GLES20.glDeleteProgram(glPrograms.programLutSat);
            glPrograms.programLutSat = -1;
            GLES20.glDeleteProgram(glPrograms.programLutSkin2);
            glPrograms.programLutSkin2 = -1;
            GLES20.glDeleteProgram(-1);
            glPrograms.programLutSkin2 = -1;
            GLES20.glDeleteProgram(glPrograms.programLutRec);
            glPrograms.programLutRec = -1;
            GLES20.glDeleteProgram(glPrograms.programLutRecZebra);
            glPrograms.programLutRecZebra = -1;
            GLES20.glDeleteProgram(glPrograms.programLutRecFalse);
            glPrograms.programLutRecFalse = -1;
            GLES20.glDeleteProgram(glPrograms.programLutRecSat);
            glPrograms.programLutRecSat = -1;
            GLES20.glDeleteProgram(glPrograms.programLutRecSkin);
            glPrograms.programLutRecSkin = -1;
            GLES20.glDeleteProgram(glPrograms.programRecFalse);
            glPrograms.programRecFalse = -1;
            GLES20.glDeleteProgram(glPrograms.programRecSat);
            glPrograms.programRecSat = -1;
            GLES20.glDeleteProgram(glPrograms.programRecSkin);
            glPrograms.programRecSkin = -1;
            GLES20.glDeleteProgram(glPrograms.programRecTone);
            glPrograms.programRecTone = -1;
            GLES20.glDeleteProgram(glPrograms.programRecSkin2);
            glPrograms.programRecSkin2 = -1;
            GLES20.glDeleteProgram(glPrograms.copyProgram);
            glPrograms.copyProgram = -1;
            GLES20.glDeleteProgram(glPrograms.scaleProgram);
            glPrograms.scaleProgram = -1;
            GLES20.glDeleteProgram(glPrograms.sharpenProgram);
            glPrograms.sharpenProgram = -1;
            glPrograms.activeProgram = -1;
            glPrograms.previewProgram = -1;
            GLES20.glDeleteTextures(6, glPrograms.textures, 0);
            GLES20.glDeleteFramebuffers(5, glPrograms.framebuffers, 0);
            GLES20.glDeleteBuffers(2, glPrograms.readPbos, 0);
            GLES20.glDeleteBuffers(2, glPrograms.outputPbos, 0);
            GLES20.glDeleteBuffers(10, glPrograms.pboIds, 0);
        }
        
        // Clears the host's render-gating flags before any surface is destroyed, so a frame
        // handler reading them returns before touching the surfaces.
        if (eglCore != null) {
            eglCore.host.ready = false;
            eglCore.host.useSensorTime = false;
            eglCore.host.drawPreview = false;
            eglCore.host.running = false;
            eglCore.host.drawOverlay = false;
            // Each surface is destroyed only if it exists and is then set to EGL_NO_SURFACE, so a
            // repeated release skips it.
            if (eglCore.display != EGL14.EGL_NO_DISPLAY) {
                if (eglCore.surface0 != EGL14.EGL_NO_SURFACE) {
                    EGL14.eglDestroySurface(eglCore.display, eglCore.surface0);
                    eglCore.surface0 = EGL14.EGL_NO_SURFACE;
                    EglCore.checkEglError("release mEGLPreview");
                }
                if (eglCore.surface1 != EGL14.EGL_NO_SURFACE) {
                    EGL14.eglDestroySurface(eglCore.display, eglCore.surface1);
                    eglCore.surface1 = EGL14.EGL_NO_SURFACE;
                    EglCore.checkEglError("release mEGLSurface");
                }
                if (eglCore.surface2 != EGL14.EGL_NO_SURFACE) {
                    EGL14.eglDestroySurface(eglCore.display, eglCore.surface2);
                    eglCore.surface2 = EGL14.EGL_NO_SURFACE;
                    EglCore.checkEglError("release mEGLHDMI");
                }
                if (eglCore.surface3 != EGL14.EGL_NO_SURFACE) {
                    EGL14.eglDestroySurface(eglCore.display, eglCore.surface3);
                    eglCore.surface3 = EGL14.EGL_NO_SURFACE;
                    EglCore.checkEglError("release mEGLHistogram");
                }
                if (eglCore.context != EGL14.EGL_NO_CONTEXT) {
                    EGL14.eglDestroyContext(eglCore.display, eglCore.context);
                    eglCore.context = EGL14.EGL_NO_CONTEXT;
                }
                // eglReleaseThread unbinds the context from this thread before eglTerminate frees
                // the display's resources.
                EGL14.eglReleaseThread();
                EGL14.eglTerminate(eglCore.display);
            }
            // The display and eglCore are cleared even when the display was never initialised, so
            // no EGL object is left for a later call to release.
            eglCore.display = EGL14.EGL_NO_DISPLAY;
        }
        eglCore = null;
    }
    
    /**
     * Any of the three readback flags enables readPixelsToBuffer in onFrameAvailable; these
     * setters do nothing before glPrograms exists.
     */
    public final void setReadbackFlagC(boolean enabled) {
        if (glPrograms != null) {
            glPrograms.readbackFlagC = enabled;
        }
    }

    public final void setReadbackFlagA(boolean enabled) {
        if (glPrograms != null) {
            glPrograms.readbackFlagA = enabled;
        }
    }

    public final void setReadbackFlagB(boolean enabled) {
        if (glPrograms != null) {
            glPrograms.readbackFlagB = enabled;
        }
    }

    /**
     * Destroys only surface 2 and keeps the rest of the pipeline alive. drawOverlay is cleared
     * first and stays false, so the overlay pass is not attempted on the destroyed surface;
     * running is cleared around the destroy and then restored to its earlier value.
     */
    public final void releasePreviewSurface() {
        this.drawOverlay = false;
        if (eglCore != null && eglCore.surface2 != EGL14.EGL_NO_SURFACE && eglCore.display != EGL14.EGL_NO_DISPLAY) {
            boolean wasRunning = eglCore.host.running;
            eglCore.host.running = false;
            eglCore.host.drawOverlay = false;
            EGL14.eglDestroySurface(eglCore.display, eglCore.surface2);
            eglCore.surface2 = EGL14.EGL_NO_SURFACE;
            eglCore.host.running = wasRunning;
        }
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture paramSurfaceTexture) {
        // Frames that arrive before setup finishes are ignored without being latched.
        if (!this.ready)
            return;
        try {
            // The image is latched before the running check so each frame is consumed even when
            // nothing is drawn; a failed latch is only logged.
            paramSurfaceTexture.updateTexImage();
        } catch (RuntimeException localRuntimeException) {
            localRuntimeException.printStackTrace();
        }
        if (!this.running)
            return;
        // Only the error counter and the sequencer restart here; renderFailed itself stays set.
        if (this.renderFailed) {
            this.errorCount = 0;
            this.sequencer.reset();
        }
        // Every pass below, preview included, runs only while recording is set.
        if (!this.recording)
            return;

        if (useSensorTime) {
            frameTimestampNs = paramSurfaceTexture.getTimestamp();
            // The first timed frame anchors the timeline: baseTimeNs becomes the larger of
            // System.nanoTime and its previous value, so a new anchor never falls earlier than the
            // last one.
            if (ptsOffsetNs == 0 && frameTimestampNs > 0) {
                long l = System.nanoTime();
                if (l < baseTimeNs)
                    l += baseTimeNs - l;
                baseTimeNs = l;
                ptsOffsetNs = baseTimeNs;
                lastTimestampNs = frameTimestampNs;
            }
            // Later frames advance the presentation time by the texture-clock delta. For example,
            // anchor 5,000,000,000 ns, first texture time 1,000,000,000 and next 1,033,333,333
            // give 5,033,333,333; the first frame adds zero.
            ptsOffsetNs = ptsOffsetNs + frameTimestampNs - lastTimestampNs;
            lastTimestampNs = frameTimestampNs;
            // A non-positive time is not sent to the encoder, so the frame and all of its passes
            // are skipped.
            if (ptsOffsetNs <= 0) {
                return;
            }
            try {
                // Surface 1 is the recording target; the presentation time is attached before
                // swapBuffers submits the frame.
                eglCore.makeCurrent(1);
                glPrograms.renderFrameWithTimestamp(videoWidth, videoHeight, ptsOffsetNs);
                if (ptsOffsetNs > 0) {
                    EGLExt.eglPresentationTimeANDROID(eglCore.display, eglCore.surface1, ptsOffsetNs);
                    EglCore.checkEglError("eglPresentationTimeANDROID");
                    eglCore.swapBuffers(1);
                }
            } catch (RuntimeException renderError) {
                renderError.printStackTrace();
                this.errorCount = this.errorCount +  1;
                // More than 24 failures in total, counted across all passes, mark the renderer as
                // failed.
                if (this.errorCount > 3 * 8)
                    this.renderFailed = true;
            }
            if (this.drawPreview) {
                try {
                    this.eglCore.makeCurrent(0);
                    this.glPrograms.renderPreviewPass(this.viewX, this.viewY, this.outWidth, this.outHeight,this.layerIndex);
                    this.eglCore.swapBuffers(0);
                } catch (RuntimeException localRuntimeException2) {
                    localRuntimeException2.printStackTrace();
                    this.errorCount = this.errorCount +  1;
                    if (this.errorCount > 3 * 8)
                        this.renderFailed = true;
                }
            }
            // The overlay pass on surface 2 draws a rotated copy using the preview output size.
            if (this.drawOverlay) {
                try {
                    this.eglCore.makeCurrent(2);
                    this.glPrograms.drawRotatedPreview(this.outWidth, this.outHeight, this.layerIndex);
                    this.eglCore.swapBuffers(2);
                } catch (RuntimeException localRuntimeException3) {
                    localRuntimeException3.printStackTrace();
                    this.errorCount = this.errorCount +  1;
                    if (this.errorCount > 3 * 8)
                        this.renderFailed = true;
                }
            }
        } else {
            // Without the sensor-time path, surface 0 is the only required output; if drawPreview
            // is off nothing is drawn and frameCount does not advance.
            if (!this.drawPreview)
                return;
            try {
                eglCore.makeCurrent(0);
                glPrograms.renderFrameToVideo(this.viewX, this.viewY, this.outWidth, this.outHeight,this.layerIndex);
                eglCore.swapBuffers(0);
            } catch (RuntimeException renderError) {
                renderError.printStackTrace();
                errorCount = this.errorCount +  1;
                if (this.errorCount > 3 * 8)
                    this.renderFailed = true;
            }
            if (this.drawOverlay) {
                try {
                    this.eglCore.makeCurrent(2);
                    // hdmiRenderMode 2 draws at previewWidth × previewHeight with sampleCount; any
                    // other mode draws from outHeight and layerIndex.
                    if (CameraController.hdmiRenderMode == 2) {
                        this.glPrograms.renderHdmiFrame(this.previewWidth, this.previewHeight, this.sampleCount);
                    } else {
                        this.glPrograms.renderHdmiPreview(this.outHeight, this.layerIndex);
                    }
                    this.eglCore.swapBuffers(2);
                } catch (RuntimeException localRuntimeException4) {
                    localRuntimeException4.printStackTrace();
                    this.errorCount = this.errorCount +  1;
                    if (this.errorCount > 3 * 8)
                        this.renderFailed = true;
                }
            }
        }
        // Pixel readback begins only after more than 24 counted frames and only when at least one
        // readback flag is set; the null checks treat a missing glPrograms as all flags off.
        if (this.frameCount > 3 * 8) {
            if ((this.glPrograms == null || !this.glPrograms.readbackFlagA) && (this.glPrograms == null || !this.glPrograms.readbackFlagB)
                    && (this.glPrograms == null || !this.glPrograms.readbackFlagC))
                ;
            else
                try {
                    this.glPrograms.readPixelsToBuffer();
                } catch (RuntimeException localRuntimeException5) {
                    localRuntimeException5.printStackTrace();
                    this.errorCount = this.errorCount +  1;
                    if (this.errorCount > 3 * 8)
                        this.renderFailed = true;
                }
        }

        // Only frames that reach this point are counted, so early returns do not move the readback
        // threshold.
        this.frameCount = this.frameCount +  1;
    }
}
