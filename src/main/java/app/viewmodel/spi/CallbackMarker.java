/*
 * Declares an empty kotlin.Function subtype with no methods of its own.
 */
package app.viewmodel.spi;

import kotlin.Function;

public interface CallbackMarker extends Function {
}
