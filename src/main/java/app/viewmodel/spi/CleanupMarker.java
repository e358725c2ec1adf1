package app.viewmodel.spi;

import e4.a_2;

public interface CleanupMarker extends a_2 {
}
