package app.camera2;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * The GL programs, textures and buffers of FrameCounter's render passes. Every pass draws the
 * camera's external texture into the current EGL surface at the pass's viewport, through the screen
 * LUT (lutTables) and the screen effect (effect) that CameraController.applyPreviewEffects hands in;
 * each combination is linked once, on the renderer's thread, when a pass first needs it.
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
    public float[] textureMatrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    public SurfaceTexture cameraTexture;
    public ByteBuffer readBuffer;

    /** The screen effects of the overlay buttons; zebra is also the assist display of zebraMode. */
    public static final int EFFECT_NONE = 0, EFFECT_ZEBRA = 1, EFFECT_FALSE_COLOR = 2, EFFECT_SKINTONE = 3, EFFECT_SKINTONE2 = 4, EFFECT_SATURATION = 5;
    public volatile int effect;
    /** The screen LUT as ViewUtils.buildLutTables gives it (two curves, then the 3x3 matrix), or null. */
    public volatile float[] lutTables;
    /** Focus peaking's strength (1 to 5) over any effect, 0 off; the zebra's highlight and shadow levels (0..1). */
    public volatile int peaking;
    public volatile float highlights = 0.95f, shadows = 0.05f;
    private float[] uploadedTables;
    /** Linked programs by (effect * 2 + (LUT ? 1 : 0)) * 2 + (peaking ? 1 : 0); 0 is not linked yet. */
    private final int[] effectPrograms = new int[24];

    static final String VERTEX = "attribute vec4 aPosition; attribute vec4 aCoord; uniform mat4 uTex; varying vec2 vCoord;"
            + " void main() { gl_Position = aPosition; vCoord = (uTex * aCoord).xy; }";
    static final String FRAGMENT = "#extension GL_OES_EGL_image_external : require\n precision mediump float; varying vec2 vCoord;"
            + " uniform samplerExternalOES sTexture; void main() { gl_FragColor = texture2D(sTexture, vCoord); }";
    /** The effects' fragment shader: the frame, then the LUT (LUT defined), then the effect (EFFECT 1..5), then focus peaking (PEAKING defined). */
    static final String EFFECTS = "#extension GL_OES_EGL_image_external : require\n precision mediump float; varying vec2 vCoord;"
            + " uniform samplerExternalOES sTexture; uniform sampler2D uCurves; uniform float uSize; uniform mat3 uMatrix;"
            + " uniform float uHighlights; uniform float uShadows; uniform float uPeaking; uniform vec2 uStep;"
            + " float curve(float x, float row) { return texture2D(uCurves, vec2((clamp(x, 0.0, 1.0) * (uSize - 1.0) + 0.5) / uSize, row)).r * 2.0 - 1.0; }"
            + " float luma(vec3 c) { return dot(c, vec3(0.2126, 0.7152, 0.0722)); }"
            + " bool skin(vec3 c) { float d = c.r - c.b; return c.r > c.g && c.g > c.b && d > 0.06 && c.g - c.b > 0.25 * d && c.g - c.b < 0.75 * d; }"
            + " bool stripe(float along) { return mod(floor(along / 6.0), 2.0) < 1.0; }"
            + " void main() { vec4 c = texture2D(sTexture, vCoord);"
            + "\n #ifdef LUT\n c.rgb += vec3(curve(c.r, 0.25), curve(c.g, 0.25), curve(c.b, 0.25)); c.rgb = clamp(uMatrix * c.rgb, 0.0, 1.0);"
            + " c.rgb += vec3(curve(c.r, 0.75), curve(c.g, 0.75), curve(c.b, 0.75));\n #endif\n float y = luma(c.rgb);"
            // zebra: black stripes over highlights above the highlights level, white ones over shadows below the shadows level
            + "\n #if EFFECT == 1\n if ((y > uHighlights || y < uShadows) && stripe(gl_FragCoord.x + gl_FragCoord.y)) c.rgb = vec3(y < uShadows ? 1.0 : 0.0);"
            // false colour: clipped shadows purple, shadows blue, mid grey green, skin pink, highlights yellow, clipped red
            + "\n #elif EFFECT == 2\n c.rgb = y < 0.02 ? vec3(0.5, 0.0, 0.5) : y < 0.1 ? vec3(0.0, 0.0, 1.0) : y > 0.98 ? vec3(1.0, 0.0, 0.0)"
            + " : y > 0.93 ? vec3(1.0, 1.0, 0.0) : y > 0.38 && y < 0.45 ? vec3(0.0, 0.8, 0.0) : y > 0.55 && y < 0.62 ? vec3(1.0, 0.5, 0.7) : vec3(y);"
            // skin tone: stripes over skin hues; skin tone 2: only skin keeps its colour
            + "\n #elif EFFECT == 3\n if (skin(c.rgb) && stripe(gl_FragCoord.x - gl_FragCoord.y)) c.rgb = vec3(1.0, 1.0, 0.0);"
            + "\n #elif EFFECT == 4\n if (!skin(c.rgb)) c.rgb = vec3(y);"
            // saturation: the chroma as grey, over 80 % magenta
            + "\n #elif EFFECT == 5\n float s = max(c.r, max(c.g, c.b)) - min(c.r, min(c.g, c.b)); c.rgb = s > 0.8 ? vec3(1.0, 0.0, 1.0) : vec3(s);"
            + "\n #endif"
            // focus peaking: red where the frame's luma gradient passes the strength's threshold
            + "\n #ifdef PEAKING\n vec2 g = vec2(luma(texture2D(sTexture, vCoord + vec2(uStep.x, 0.0)).rgb) - luma(texture2D(sTexture, vCoord - vec2(uStep.x, 0.0)).rgb),"
            + " luma(texture2D(sTexture, vCoord + vec2(0.0, uStep.y)).rgb) - luma(texture2D(sTexture, vCoord - vec2(0.0, uStep.y)).rgb));"
            + " if (length(g) > uPeaking) c.rgb = vec3(1.0, 0.0, 0.0);\n #endif\n gl_FragColor = c; }";
    static final FloatBuffer QUAD = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer()
            .put(new float[]{-1, -1, 0, 0, 1, -1, 1, 0, -1, 1, 0, 1, 1, 1, 1, 1});

    /** The program of the current effect and LUT, linked on first use; the LUT's curves go to textures[1]. */
    void selectEffect() {
        float[] tables = lutTables;
        int fx = effect;
        int peak = peaking;
        int key = (fx * 2 + (tables != null ? 1 : 0)) * 2 + (peak > 0 ? 1 : 0);
        if (key == 0) {
            activeProgram = previewProgram = programPlain;
            return;
        }
        if (effectPrograms[key] == 0) {
            effectPrograms[key] = link(VERTEX, (tables != null ? "#define LUT\n" : "") + (peak > 0 ? "#define PEAKING\n" : "") + "#define EFFECT " + fx + "\n" + EFFECTS);
        }
        activeProgram = previewProgram = effectPrograms[key];
        if (tables != null && tables != uploadedTables) {
            // Two rows of offsets (input and output curve) in 0..255 around 128.
            int size = (tables.length - 9) / 2;
            ByteBuffer curves = ByteBuffer.allocateDirect(size * 2 * 4);
            for (int i = 0; i < size * 2; i++) {
                byte v = (byte) Math.round(Math.max(0.0f, Math.min(1.0f, tables[i] * 0.5f + 0.5f)) * 255.0f);
                curves.put(v).put(v).put(v).put((byte) 255);
            }
            curves.flip();
            if (textures[1] == 0) GLES20.glGenTextures(1, textures, 1);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[1]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, size, 2, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, curves);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            uploadedTables = tables;
        }
    }

    /** Builds the plain program and the camera texture; call with the EGL context current. */
    public int createCameraTexture() {
        relink();
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        return textures[0];
    }

    /** Builds the plain program again (after a render failure); the effects are linked again on use. */
    public void relink() {
        if (programPlain > 0) GLES20.glDeleteProgram(programPlain);
        for (int p : effectPrograms) if (p > 0) GLES20.glDeleteProgram(p);
        programPlain = link(VERTEX, FRAGMENT);
        java.util.Arrays.fill(effectPrograms, 0);
        uploadedTables = null;
        activeProgram = previewProgram = programPlain;
    }

    static int link(String vertex, String fragment) {
        int program = GLES20.glCreateProgram();
        int vs = compile(GLES20.GL_VERTEX_SHADER, vertex);
        int fs = compile(GLES20.GL_FRAGMENT_SHADER, fragment);
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glLinkProgram(program);
        GLES20.glDeleteShader(vs);
        GLES20.glDeleteShader(fs);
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
        selectEffect();
        if (activeProgram <= 0) return;
        if (cameraTexture != null) cameraTexture.getTransformMatrix(textureMatrix);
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
        GLES20.glUniform1f(GLES20.glGetUniformLocation(activeProgram, "uHighlights"), highlights);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(activeProgram, "uShadows"), shadows);
        // Strength 1 marks only the sharpest edges (a luma difference of 0.3 across two pixels), 5 a fifth of that.
        GLES20.glUniform1f(GLES20.glGetUniformLocation(activeProgram, "uPeaking"), 0.3f / Math.max(1, peaking));
        GLES20.glUniform2f(GLES20.glGetUniformLocation(activeProgram, "uStep"), 1.0f / width, 1.0f / height);
        if (lutTables != null) {
            float[] t = lutTables;
            int m = t.length - 9;
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[1]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(activeProgram, "uCurves"), 1);
            GLES20.glUniform1f(GLES20.glGetUniformLocation(activeProgram, "uSize"), m / 2f);
            // The tables' matrix is row by row; GL takes it column by column.
            GLES20.glUniformMatrix3fv(GLES20.glGetUniformLocation(activeProgram, "uMatrix"), 1, false,
                    new float[]{t[m], t[m + 3], t[m + 6], t[m + 1], t[m + 4], t[m + 7], t[m + 2], t[m + 5], t[m + 8]}, 0);
        }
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
