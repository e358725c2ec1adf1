package app.camera2;

/**
 * Colour temperature helpers for the info overlay: camera RGB to CIE XYZ, chromaticity (x, y) to
 * correlated colour temperature (McCamy's approximation) and back (Kim et al.'s cubic fit of the
 * Planckian locus, valid from 1667 K to 25000 K).
 */
public final class ColorMath {
    /** Linear sRGB (D65) to XYZ; the rows give X, Y and Z. */
    public static final float[][] cctMatrix = {
            {0.4124f, 0.3576f, 0.1805f},
            {0.2126f, 0.7152f, 0.0722f},
            {0.0193f, 0.1192f, 0.9505f}};

    private ColorMath() {
    }

    /** v holds x and y first; any further entries are not needed for the estimate. */
    public static float estimateCct(float[] v) {
        return xyToCct(v);
    }

    /** McCamy: n = (x − 0.3320) / (0.1858 − y), CCT = 449n³ + 3525n² + 6823.3n + 5520.33. */
    public static float xyToCct(float[] xy) {
        double n = (xy[0] - 0.3320) / (0.1858 - xy[1]);
        return (float) (((449.0 * n + 3525.0) * n + 6823.3) * n + 5520.33);
    }

    public static int round(double value) {
        return (int) Math.round(value);
    }

    /** Keeps a temperature inside the range that cctToXy covers. */
    public static float correctCct(int cct) {
        return Math.max(1667, Math.min(25000, cct));
    }

    public static float[] cctToXy(int cct) {
        double t = correctCct(cct);
        double x = t <= 4000
                ? -0.2661239e9 / (t * t * t) - 0.2343589e6 / (t * t) + 0.8776956e3 / t + 0.179910
                : -3.0258469e9 / (t * t * t) + 2.1070379e6 / (t * t) + 0.2226347e3 / t + 0.240390;
        double y;
        if (t <= 2222) {
            y = -1.1063814 * x * x * x - 1.34811020 * x * x + 2.18555832 * x - 0.20219683;
        } else if (t <= 4000) {
            y = -0.9549476 * x * x * x - 1.37418593 * x * x + 2.09137015 * x - 0.16748867;
        } else {
            y = 3.0817580 * x * x * x - 5.87338670 * x * x + 3.75112997 * x - 0.37001483;
        }
        return new float[]{(float) x, (float) y};
    }

    public static float[] xyzToXy(float[] xyz) {
        float sum = xyz[0] + xyz[1] + xyz[2];
        return new float[]{xyz[0] / sum, xyz[1] / sum};
    }

    /** Returns the chromaticity pair: an XYZ triple is divided by its sum, a pair is copied. */
    public static float[] normalizeXy(float[] v) {
        return v.length >= 3 ? xyzToXy(v) : new float[]{v[0], v[1]};
    }
}
