/*
 * Filter contract: transforms a byte or float array using one float argument.
 */
package app.camera2;

public interface ImageFilter {

    byte[] filterBytes(byte[] bytes, float f);

    float[] filterFloats(float[] floats, float f);
}
