package app.viewmodel.spi;

import e4.a_2;

public interface DispatchMarker extends a_2 {
}
