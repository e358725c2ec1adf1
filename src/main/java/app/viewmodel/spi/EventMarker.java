package app.viewmodel.spi;

import e4.a_2;

public interface EventMarker extends a_2 {
}
