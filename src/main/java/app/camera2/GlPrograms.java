package app.camera2;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The GL programs, textures and buffers of FrameCounter's render passes. Every pass draws the
 * camera's external texture unchanged (the plain program) into the current EGL surface at the
 * pass's viewport; the effect programs (LUT, zebra, false colour, tone...) keep their handles for
 * releaseAll and stay unset (-1) here.
 */
public final class GlPrograms {
    public int programNrAndLogo = -1, programNr = -1, programLogo = -1, programLut = -1, programLutLogo = -1, programNrLut = -1;
    public int programBase = -1, programPlain = -1, programLutOnly = -1, programFalseColor = -1, programZebra = -1, programSaturation = -1;
    public int programSkintone = -1, programTone = -1, programSkintone2 = -1, programLutCurve = -1, programLutZebra = -1, programLutFalse = -1;
    public int programLutSat = -1, programLutSkin2 = -1, programLutRec = -1, programLutRecZebra = -1, programLutRecFalse = -1, programLutRecSat = -1;
    public int programLutRecSkin = -1, programRecFalse = -1, programRecSat = -1, programRecSkin = -1, programRecSkin2 = -1, programRecTone = -1;
    public int copyProgram = -1, scaleProgram = -1, sharpenProgram = -1, activeProgram = -1, previewProgram = -1;
    public final int[] textures = new int[6];
    public final int[] framebuffers = new int[5];
    public final int[] readPbos = new int[2];
    public final int[] outputPbos = new int[2];
    public final int[] pboIds = new int[10];
    public boolean readbackFlagA, readbackFlagB, readbackFlagC;
    /** The camera frame's texture name (textures[0]) and its transform from SurfaceTexture. */
    public float[] textureMatrix = new float[16];
    public ByteBuffer readBuffer;

    static final String VERTEX = "attribute vec4 aPosition; attribute vec4 aCoord; uniform mat4 uTex; varying vec2 vCoord;"
            + " void main() { gl_Position = aPosition; vCoord = (uTex * aCoord).xy; }";
    static final String FRAGMENT = "#extension GL_OES_EGL_image_external : require\n precision mediump float; varying vec2 vCoord;"
            + " uniform samplerExternalOES sTexture; void main() { gl_FragColor = texture2D(sTexture, vCoord); }";
    static final FloatBuffer QUAD = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
            .put(new float[]{-1, -1, 0, 0, 1, -1, 1, 0, -1, 1, 0, 1, 1, 1, 1, 1});

    /** Builds the plain program and the camera texture; call with the EGL context current. */
    public int createCameraTexture() {
        relink();
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        return textures[0];
    }

    /** Builds the plain program again (after a render failure). */
    public void relink() {
        programPlain = link(VERTEX, FRAGMENT);
        activeProgram = previewProgram = programPlain;
    }

    static int link(String vertex, String fragment) {
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, vertex));
        GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, fragment));
        GLES20.glLinkProgram(program);
        return program;
    }

    static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    /** Draws the camera frame into x, y, width, height of the current surface. */
    void draw(int x, int y, int width, int height) {
        if (activeProgram <= 0) return;
        GLES20.glViewport(x, y, width, height);
        GLES20.glUseProgram(activeProgram);
        int position = GLES20.glGetAttribLocation(activeProgram, "aPosition");
        int coord = GLES20.glGetAttribLocation(activeProgram, "aCoord");
        QUAD.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, QUAD);
        GLES20.glEnableVertexAttribArray(position);
        QUAD.position(2);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 16, QUAD);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(activeProgram, "uTex"), 1, false, textureMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    public void renderFrameWithTimestamp(int width, int height, long presentationTimeNs) {
        draw(0, 0, width, height);
    }

    public void renderFrameToVideo(int x, int y, int width, int height, int layer) {
        draw(x, y, width, height);
    }

    public void renderPreviewPass(int x, int y, int width, int height, int layer) {
        draw(x, y, width, height);
    }

    public void drawRotatedPreview(int width, int height, int layer) {
        draw(0, 0, width, height);
    }

    public void renderHdmiFrame(int width, int height, int samples) {
        draw(0, 0, width, height);
    }

    public void renderHdmiPreview(int height, int layer) {
        draw(0, 0, height * 16 / 9, height);
    }

    /** A new crop size for the presentation: the next frame is drawn with the current viewport. */
    public void updateCropSize() {
        activeProgram = previewProgram;
    }

    /**
     * Draws the frame small (GlRenderer.TEXTURE_SIZE) and reads it back (RGBA) for FrameStatsTask:
     * flag A asks for the histograms, B for the colour sums, C for the exposure sum. The results
     * go to statsListener, the info overlay.
     */
    public void readPixelsToBuffer() {
        int width = GlRenderer.TEXTURE_SIZE.getWidth();
        int height = GlRenderer.TEXTURE_SIZE.getHeight();
        int size = width * height * 4;
        if (readBuffer == null || readBuffer.capacity() < size) readBuffer = ByteBuffer.allocateDirect(size);
        readBuffer.clear();
        draw(0, 0, width, height);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, readBuffer);
        readBuffer.limit(size);
        if (statsListener != null && !CameraController.backgroundExecutor.isShutdown()) {
            CameraController.backgroundExecutor.execute(new FrameStatsTask(readBuffer, statsListener, readbackFlagA, readbackFlagB, readbackFlagC));
        }
    }

    /** The info overlay that FrameStatsTask hands its results to (CameraController.bindOverlays). */
    public static java.lang.ref.WeakReference<OverlayView> statsListener;
}
