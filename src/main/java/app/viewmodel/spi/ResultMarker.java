package app.viewmodel.spi;

import e4.a_2;

public interface ResultMarker extends a_2 {
}
