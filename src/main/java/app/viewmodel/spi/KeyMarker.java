package app.viewmodel.spi;

import e4.a_2;

public interface KeyMarker extends a_2 {
}
