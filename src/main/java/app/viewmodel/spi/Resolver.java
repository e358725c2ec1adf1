package app.viewmodel.spi;

import e4.a_2;

import scope.ResolverScope;

public interface Resolver extends a_2 {
    Object resolve(ResolverScope scope, Object extras, Object value);
}
