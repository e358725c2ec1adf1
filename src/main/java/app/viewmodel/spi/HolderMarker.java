package app.viewmodel.spi;

import e4.a_2;

public interface HolderMarker extends a_2 {
}
