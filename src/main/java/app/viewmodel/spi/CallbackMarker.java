package app.viewmodel.spi;

import e4.a_2;

public interface CallbackMarker extends a_2 {
}
