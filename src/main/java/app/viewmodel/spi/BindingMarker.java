package app.viewmodel.spi;

import e4.a_2;

public interface BindingMarker extends a_2 {
}
