/*
 * Supplies a string for a given resource id through getString2.
 */
package app.camera2;

public interface IndexedStringSource {
    String getString2(int resId);
}
