/*
 * Inverts a 3x3 float matrix stored row-major in the inherited state field, the same layout
 * toString prints one row per line. invert expands the determinant along the first row, builds the
 * adjugate, scales it by 1/det and copies it back. The state must hold exactly nine floats: fewer
 * fails while reading, and more fails on the copy from the nine-entry result.
 */
package app.camera2;

import app.math.TaskAdapter;

public final class Matrix3Inverter extends TaskAdapter {
    // Inverts the 3x3 matrix in place; a singular matrix is left unchanged.
    public final void invert() {
        float[] a = (float[]) this.state;
        float det = (a[3] * a[7] - a[4] * a[6]) * a[2]
                + ((a[5] * a[6] - a[8] * a[3]) * a[1] + (a[4] * a[8] - a[5] * a[7]) * a[0]);
        // Example: diag(2,2,2) has det 8, and b[0] = 2*2 - 0 = 4, which scaled by 1/8 gives 0.5.
        if (Math.abs(det) > 1e-15) {
            float invDet = 1f / det;
            float[] b = {
                    (a[4] * a[8]) - (a[5] * a[7]),
                    (a[7] * a[2]) - (a[1] * a[8]),
                    (a[1] * a[5]) - (a[4] * a[2]),
                    (a[5] * a[6]) - (a[3] * a[8]),
                    (a[8] * a[0]) - (a[6] * a[2]),
                    (a[3] * a[2]) - (a[5] * a[0]),
                    (a[3] * a[7]) - (a[4] * a[6]),
                    (a[6] * a[1]) - (a[0] * a[7]),
                    (a[0] * a[4]) - (a[3] * a[1])
            };
            for (int i = 0; i < b.length; i++) {
                b[i] = b[i] * invDet;
            }
            System.arraycopy(b, 0, this.state, 0, ((float[]) this.state).length);
        }
    }

    @Override
    public final String toString() {
        float[] a = (float[]) this.state;
        return "[\n[" + a[0] + ", " + a[1] + ", " + a[2] + "]\n[" + a[3] + ", " + a[4] + ", " + a[5] + "]\n[" + a[6] + ", " + a[7] + ", " + a[8] + "]\n]";
    }

    public Matrix3Inverter(float[] a) {
        super(a);
    }
}
