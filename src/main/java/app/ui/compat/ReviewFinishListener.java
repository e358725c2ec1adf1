package app.ui.compat;

import app.viewmodel.spi.Initializer;

/**
 * Turns an element found under a base key into the element of a derived key, or null.
 */
public interface ReviewFinishListener extends Initializer {
}
