/*
 * Declares an empty interface that extends kotlin.Function and adds no methods.
 */
package app.viewmodel.spi;

import kotlin.Function;

public interface StoreMarker extends Function {
}
