package app.viewmodel.spi;

import e4.a_2;

public interface ParamMarker extends a_2 {
}
