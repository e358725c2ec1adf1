package app.viewmodel.spi;

import e4.a_2;

public interface ScopedMarker extends a_2 {
}
