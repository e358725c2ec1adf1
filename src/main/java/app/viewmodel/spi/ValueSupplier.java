package app.viewmodel.spi;

import e4.a_2;

public interface ValueSupplier extends a_2 {
    Object get();
}
