/*
 * Declares a kotlin.Function type that resolves a result from a ResolverScope, extras and an input
 * value.
 */
package app.viewmodel.spi;

import kotlin.Function;

import scope.ResolverScope;

public interface Resolver extends Function {
    Object resolve(ResolverScope scope, Object extras, Object value);
}
