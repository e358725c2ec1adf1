/*
 * Declares the kotlin.Function type whose create method ViewModelFactory calls with the creation
 * extras.
 */
package app.viewmodel.spi;

import kotlin.Function;

public interface Initializer extends Function {
    Object create(Object extras);
}
