/*
 * Sets up an EGL display and an OpenGL ES 3 context when constructed. It picks a config with at
 * least 8 bits each of red, green and blue that is Android-recordable, then makes the context
 * current with no surface and sets the host's ready flag. If setup throws, the constructor prints
 * the error and ready is never set. Four surface slots, each starting as EGL_NO_SURFACE, are bound
 * or presented by index through makeCurrent and swapBuffers; a slot that holds no surface is
 * skipped. makeCurrent also applies the config's minimum swap interval the first time a given
 * surface is seen at its index.
 */
package app.camera2;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.os.Build;
import android.util.Log;

import androidx.core.graphics.drawable.MT.CameraPipelineStrings;

public final class EglCore {

    public final FrameCounter host;

    public final float[] chromaticities = new float[]{0.7080f, 0.2920f, 0.1700f, 0.7970f, 0.1310f, 0.0460f, 0.3127f, 0.3290f};

    public EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    public EGLContext context = EGL14.EGL_NO_CONTEXT;
    public EGLSurface surface0 = EGL14.EGL_NO_SURFACE;
    public EGLSurface surface1 = EGL14.EGL_NO_SURFACE;
    public EGLSurface surface2 = EGL14.EGL_NO_SURFACE;
    public EGLSurface surface3 = EGL14.EGL_NO_SURFACE;

    /**
     * Index 0 is the config the context is created with. Both setup paths leave the same config in
     * both entries.
     */
    public final EGLConfig[] configs = new EGLConfig[2];

    /**
     * The first recordable config from the scan. After the scan configB is overwritten with it, so
     * both configs entries end up holding it.
     */
    public EGLConfig configA;
    public EGLConfig configB;
    public EGLConfig configC;

    private int swapInterval;
    /** The surface at each index that has the swap interval already; it holds per surface. */
    private final EGLSurface[] pacedSurfaces = new EGLSurface[4];

    public EglCore(FrameCounter host) {
        this.host = host;

        try {
            initEgl();
        } catch (RuntimeException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 12288 is EGL_SUCCESS (0x3000). The method logs any other code under the given label and
     * returns true. Reading the error with eglGetError also clears it.
     */
    public static boolean checkEglError(String s) {
        int errCode = EGL14.eglGetError();
        if (errCode != 12288) {
            Log.e("GPURenderer", s + ": EGL error: 0x" + Integer.toHexString(errCode));
            return true;
        }
        return false;
    }

    public void initEgl() {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        if (display == EGL14.EGL_NO_DISPLAY) throw new RuntimeException(CameraPipelineStrings.EGL_DISPLAY_UNAVAILABLE_ERROR);
        int[] majMin = new int[2];
        // The major and minor version numbers are written into the same array, at offsets 0 and 1.
        if (!EGL14.eglInitialize(display, majMin, 0, majMin, 1)) {
            throw new RuntimeException("unable to initialize EGL14");
        }
        if (Build.VERSION.SDK_INT < 28) {
            // Requests RGBA 8888 configs that can render ES 3 (bit 64 is EGL_OPENGL_ES3_BIT_KHR)
            // and are recordable. The first match lands in configs[0].
            int[] attribs = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8, EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, 64, EGLExt.EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
            EGL14.eglChooseConfig(display, attribs, 0, configs, 0, configs.length, new int[1], 0);
            checkEglError("eglCreateContext RGB888+recordable ES2");
            configs[1] = configs[0];
        } else {
            int[] numConfig = new int[1];
            // From API 28 on, the code lists up to 128 configs itself and filters them by reading
            // each attribute.
            EGLConfig[] getConfigs = new EGLConfig[128];
            EGL14.eglGetConfigs(display, getConfigs, 0, getConfigs.length, numConfig, 0);
            for (int i = 0; i < numConfig[0]; i++) {
                int[] value = new int[11];
                int[] attrib = new int[1];
                EGL14.eglGetConfigAttrib(display, getConfigs[i], EGL14.EGL_RED_SIZE, attrib, 0);
                value[1] = attrib[0];
                // Configs with fewer than 8 bits in red, green or blue are skipped. The selection
                // below looks only at slots 0 to 3 of value.
                if (value[1] >= 8) {
                    EGL14.eglGetConfigAttrib(display, getConfigs[i], EGL14.EGL_GREEN_SIZE, attrib, 0);
                    value[2] = attrib[0];
                    if (value[2] >= 8) {
                        EGL14.eglGetConfigAttrib(display, getConfigs[i], EGL14.EGL_BLUE_SIZE, attrib, 0);
                        value[3] = attrib[0];
                        if (value[3] >= 8) {
                            EGL14.eglGetConfigAttrib(display, getConfigs[i], EGLExt.EGL_RECORDABLE_ANDROID, attrib, 0);
                            value[0] = attrib[0];
                            EGL14.eglGetConfigAttrib(display, getConfigs[i], EGL14.EGL_ALPHA_SIZE, attrib, 0);
                            value[4] = attrib[0];
                            EGL14.eglGetConfigAttrib(display, getConfigs[i], EGL14.EGL_RENDERABLE_TYPE, attrib, 0);
                            value[5] = attrib[0];
                            EGL14.eglGetConfigAttrib(display, getConfigs[i], EGL14.EGL_SURFACE_TYPE, attrib, 0);
                            value[6] = attrib[0];
                            EGL14.eglGetConfigAttrib(display, getConfigs[i], EGL14.EGL_MIN_SWAP_INTERVAL, attrib, 0);
                            value[7] = attrib[0];
                            EGL14.eglGetConfigAttrib(display, getConfigs[i], EGL14.EGL_MAX_SWAP_INTERVAL, attrib, 0);
                            value[8] = attrib[0];
                            EGL14.eglGetConfigAttrib(display, getConfigs[i], EGL14.EGL_NATIVE_RENDERABLE, attrib, 0);
                            value[9] = attrib[0];
                            EGL14.eglGetConfigAttrib(display, getConfigs[i], EGL14.EGL_BUFFER_SIZE, attrib, 0);
                            value[10] = attrib[0];
                            // first recordable config, then recordable 10-bit, then any 10-bit
                            if (value[0] == 1 && configA == null) {
                                configA = getConfigs[i];
                            } else if (value[0] == 1 && value[1] == 10 && value[2] == 10 && value[3] == 10 && configB == null) {
                                configB = getConfigs[i];
                            } else if (value[1] == 10 && value[2] == 10 && value[3] == 10 && configC == null) {
                                configC = getConfigs[i];
                            }
                        }
                    }
                }
            }
            // The API 28+ path fails unless at least one recordable RGB888-or-better config was
            // found.
            if (configA == null) {
                throw new RuntimeException("BAD config for EGL14");
            }
            configB = configA;
            configs[0] = configA;
            configs[1] = configB;
        }
        int[] values = new int[1];
        // Reads the smallest swap interval the config allows; makeCurrent applies it once to each surface it binds.
        EGL14.eglGetConfigAttrib(display, configs[0], EGL14.EGL_MIN_SWAP_INTERVAL, values, 0);
        swapInterval = values[0];
        // Requests client version 3; the list is closed by EGL_NONE.
        int[] attributes = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE, EGL14.EGL_NONE};
        context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, attributes, 0);
        checkEglError("eglCreateContext");
        if (context == EGL14.EGL_NO_CONTEXT) {
            throw new RuntimeException("unable to get EGL14 context");
        }
        // Binds the context with no draw or read surface, so GL work can start before any window
        // surface exists.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, context);
        // This is reached only when no step above threw.
        host.ready = true;
    }

    public void makeCurrent(int which) {
        switch (which) {
            case 0:
                if (surface0 != EGL14.EGL_NO_SURFACE) {
                    EGL14.eglMakeCurrent(display, surface0, surface0, context);
                }
                break;
            case 1:
                if (surface1 != EGL14.EGL_NO_SURFACE) {
                    EGL14.eglMakeCurrent(display, surface1, surface1, context);
                }
                break;
            case 2:
                if (surface2 != EGL14.EGL_NO_SURFACE) {
                    EGL14.eglMakeCurrent(display, surface2, surface2, context);
                }
                break;
            case 3:
                if (surface3 != EGL14.EGL_NO_SURFACE) {
                    EGL14.eglMakeCurrent(display, surface3, surface3, context);
                }
                break;
        }
        if (which < 4) {
            EglCore.checkEglError("eglMakeCurrent " + which);
            EGLSurface current = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
            // Applies the interval once per surface at each index. Putting a different surface
            // object in the slot makes the check fail again, so the interval is applied to that
            // surface too.
            if (!current.equals(EGL14.EGL_NO_SURFACE) && !current.equals(pacedSurfaces[which])) {
                EGL14.eglSwapInterval(display, swapInterval);
                EglCore.checkEglError("eglSwapInterval");
                pacedSurfaces[which] = current;
            }
        }
    }

    /**
     * Presents the surface at the given index, if that slot holds one. Any failure is logged with
     * the index and not thrown.
     */
    public void swapBuffers(int which) {
        switch (which) {
            case 0:
                if (surface0 != EGL14.EGL_NO_SURFACE) {
                    EGL14.eglSwapBuffers(display, surface0);
                }
                break;
            case 1:
                if (surface1 != EGL14.EGL_NO_SURFACE) {
                    EGL14.eglSwapBuffers(display, surface1);
                }
                break;
            case 2:
                if (surface2 != EGL14.EGL_NO_SURFACE) {
                    EGL14.eglSwapBuffers(display, surface2);
                }
                break;
            case 3:
                if (surface3 != EGL14.EGL_NO_SURFACE) {
                    EGL14.eglSwapBuffers(display, surface3);
                }
                break;
        }
        if (which < 4) {
            EglCore.checkEglError("eglSwapBuffers (" + which + ")");
        }
    }
}
