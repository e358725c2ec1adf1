/*
 * Declares a kotlin.Function type whose get method supplies a value without taking any arguments.
 */
package app.viewmodel.spi;

import kotlin.Function;

public interface ValueSupplier extends Function {
    Object get();
}
