package app.viewmodel.spi;

import e4.a_2;

public interface StoreMarker extends a_2 {
}
