package app.viewmodel.spi;

import e4.a_2;

public interface ExtraKeyMarker extends a_2 {
}
