package app.viewmodel.spi;

import e4.a_2;

public interface ScopeMarker extends a_2 {
}
