package app.viewmodel.spi;

import e4.a_2;

public interface FactoryMarker extends a_2 {
}
