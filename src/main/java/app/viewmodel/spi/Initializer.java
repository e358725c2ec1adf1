package app.viewmodel.spi;

import e4.a_2;

public interface Initializer extends a_2 {
    Object create(Object extras);
}
