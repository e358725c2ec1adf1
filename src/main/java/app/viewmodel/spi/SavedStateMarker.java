package app.viewmodel.spi;

import e4.a_2;

public interface SavedStateMarker extends a_2 {
}
