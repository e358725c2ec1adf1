/*
 * Declares a kotlin.Function type that combines a key and an extra into one result.
 */
package app.viewmodel.spi;

import kotlin.Function;

public interface Combiner extends Function {
    Object combine(Object key, Object extra);
}
