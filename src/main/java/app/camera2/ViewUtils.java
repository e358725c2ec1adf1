package app.camera2;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static helpers for view sizes, value shaping, buffers and files.
 */
public abstract class ViewUtils {

    /** Converts dp to whole pixels of the system display, rounded. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Reshapes x in 0..1 by a power curve on each side of center: 0, center and 1 stay put, and an
     * exponent below 1 makes the response steeper near center. curve with e and 1/e undo each
     * other, e.g. curve(curve(x, 0.5, 0.8), 0.5, 1.25) is x.
     */
    public static float curve(float x, float center, float exponent) {
        if (x >= center) {
            float span = 1.0f - center;
            if (span <= 0.0f) return x;
            return center + span * (float) Math.pow(Math.min(1.0f, (x - center) / span), exponent);
        }
        if (center <= 0.0f) return x;
        return center - center * (float) Math.pow(Math.min(1.0f, (center - x) / center), exponent);
    }

    /** A linear light ratio as exposure value in stops: 2 gives 1, 0.5 gives -1. */
    public static float toEv(float ratio) {
        return (float) (Math.log(ratio) / Math.log(2.0));
    }

    /** A heap copy of the remaining bytes; the source position is left as it was. */
    public static ByteBuffer copyBuffer(ByteBuffer source) {
        ByteBuffer copy = ByteBuffer.allocate(source.remaining());
        copy.put(source.duplicate());
        copy.flip();
        return copy;
    }

    /** The 4 bytes of a 32-bit float sample, little-endian as in WAV files. */
    public static byte[] floatToBytes(float value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(value).array();
    }

    /** Clamps each channel of an output colour to 0..1. */
    public static float[] toOutputColor(float r, float g, float b) {
        return new float[]{clamp(r, 0.0f, 1.0f), clamp(g, 0.0f, 1.0f), clamp(b, 0.0f, 1.0f)};
    }

    /**
     * The tables of a 3D LUT export: the input curve (inSize entries), the output curve (outSize
     * entries), then a row-major 3x3 colour matrix. Curve entries are offsets added to the
     * coordinate. The input curve decodes the input gamma (kept linear when logInput is not 0) and applies
     * exposure (stops) and lift; the output curve applies contrast around 0.5, gamma, gain,
     * highlight roll-off and shadow lift (level 0..1000) and encodes the output gamma; the matrix
     * applies saturation, hue (degrees) and the channel gains, balances, white balance and tint,
     * then converts from the input gamut (inputProfile, 1000 and up for a gamut of the list) into
     * the output gamut (outputProfile).
     */
    public static float[] buildLutTables(float contrast, float saturation, float exposure, float tint, float whiteBalance,
            int inputProfile, int inSize, int outSize, int outputProfile, int outputGamma, float highlights, int shadows,
            int inputGamma, float hue, float redGain, float greenGain, float blueGain, float masterGain, float lift,
            float gamma, float gain, float redBalance, float greenBalance, float blueBalance, int logInput, boolean preview) {
        float[] t = new float[inSize + outSize + 9];
        float exposureGain = (float) Math.pow(2.0, exposure);
        for (int i = 0; i < inSize; i++) {
            float x = inSize > 1 ? i / (float) (inSize - 1) : 0.0f;
            float y = logInput != 0 ? x : (float) Math.pow(x, transferExponent(inputGamma));
            y = y * exposureGain;
            y = y + lift * (1.0f - y);
            t[i] = clamp(y, 0.0f, 1.0f) - x;
        }
        float shadowLift = shadows / 1000.0f * 0.1f;
        float outExponent = 1.0f / transferExponent(outputGamma);
        for (int i = 0; i < outSize; i++) {
            float x = outSize > 1 ? i / (float) (outSize - 1) : 0.0f;
            float y = (x - 0.5f) * (contrast <= 0.0f ? 1.0f : contrast) + 0.5f;
            y = clamp(y, 0.0f, 1.0f);
            if (gamma > 0.0f) y = (float) Math.pow(y, 1.0f / gamma);
            y = y * (gain <= 0.0f ? 1.0f : gain);
            if (highlights > 0.0f && y > 0.8f) y = 0.8f + (y - 0.8f) / (1.0f + highlights * (y - 0.8f) * 5.0f);
            y = y + shadowLift * (1.0f - y) * (1.0f - y);
            y = (float) Math.pow(clamp(y, 0.0f, 1.0f), outExponent);
            t[inSize + i] = y - x;
        }
        float s = saturation <= 0.0f ? 1.0f : saturation;
        float lr = 0.2126f, lg = 0.7152f, lb = 0.0722f;
        float[] sat = {lr + (1 - lr) * s, lg * (1 - s), lb * (1 - s),
                lr * (1 - s), lg + (1 - lg) * s, lb * (1 - s),
                lr * (1 - s), lg * (1 - s), lb + (1 - lb) * s};
        double a = Math.toRadians(hue);
        float cos = (float) Math.cos(a), sin = (float) Math.sin(a), k = 1.0f / 3.0f, sq = (float) Math.sqrt(k);
        float[] rot = {cos + (1 - cos) * k, k * (1 - cos) - sq * sin, k * (1 - cos) + sq * sin,
                k * (1 - cos) + sq * sin, cos + k * (1 - cos), k * (1 - cos) - sq * sin,
                k * (1 - cos) - sq * sin, k * (1 - cos) + sq * sin, cos + k * (1 - cos)};
        float m = masterGain <= 0.0f ? 1.0f : masterGain;
        float[] gains = {m * nonZero(redGain) * nonZero(redBalance) * (1.0f - whiteBalance * 0.5f),
                m * nonZero(greenGain) * nonZero(greenBalance) * (1.0f + tint * 0.5f),
                m * nonZero(blueGain) * nonZero(blueBalance) * (1.0f + whiteBalance * 0.5f)};
        int o = inSize + outSize;
        float[] grading = new float[9];
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                float v = 0.0f;
                for (int j = 0; j < 3; j++) v += sat[r * 3 + j] * rot[j * 3 + c];
                grading[r * 3 + c] = v * gains[c];
            }
        }
        // Then from the input gamut into the output gamut: XYZ-to-output after input-to-XYZ
        Matrix3Inverter matrix = new Matrix3Inverter(grading);
        Matrix3Inverter toOutput = new Matrix3Inverter(GAMUT_TO_XYZ[gamutIndex(outputProfile)]);
        toOutput.invert();
        matrix.multiplyMatrix(new Matrix3Inverter(GAMUT_TO_XYZ[gamutIndex(inputProfile >= 1000 ? inputProfile - 1000 : inputProfile)]));
        matrix.multiplyMatrix(toOutput);
        for (int i = 0; i < 9; i++) t[o + i] = ((float[]) matrix.state)[i];
        return t;
    }

    /**
     * Linear RGB to XYZ of the gamuts that CameraController.GAMUT_NAMES lists (Rec709, Rec2020,
     * DCI-P3, ACES), row-major, all on the D65 white so that white stays white.
     */
    private static final float[][] GAMUT_TO_XYZ = {
            {0.4124f, 0.3576f, 0.1805f, 0.2126f, 0.7152f, 0.0722f, 0.0193f, 0.1192f, 0.9505f},
            {0.6370f, 0.1446f, 0.1689f, 0.2627f, 0.6780f, 0.0593f, 0.0f, 0.0281f, 1.0610f},
            {0.4866f, 0.2657f, 0.1982f, 0.2290f, 0.6917f, 0.0793f, 0.0f, 0.0451f, 1.0439f},
            {0.9504f, 0.0f, 0.0001f, 0.3432f, 0.7347f, -0.0779f, 0.0f, 0.0f, 1.0891f}};

    private static int gamutIndex(int profile) {
        return Math.max(0, Math.min(GAMUT_TO_XYZ.length - 1, profile));
    }

    private static float nonZero(float v) {
        return v <= 0.0f ? 1.0f : v;
    }

    /** The power of a transfer curve: 0 linear, 1 Rec709 (about 2.2), 2 sRGB (2.4), others 1. */
    private static float transferExponent(int curve) {
        return curve == 1 ? 2.2f : curve == 2 ? 2.4f : 1.0f;
    }

    /** A file-name safe key for a cached thumbnail: the MD5 of the path in hex. */
    public static String toCacheKey(String path) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(path.getBytes());
            StringBuilder key = new StringBuilder();
            for (byte b : digest) {
                key.append(String.format("%02x", b & 0xff));
            }
            return key.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(path.hashCode());
        }
    }

    public static java.io.FileDescriptor openFileDescriptor(Context context, Uri uri, String mode) throws FileNotFoundException {
        return context.getContentResolver().openFileDescriptor(uri, mode).getFileDescriptor();
    }
}
