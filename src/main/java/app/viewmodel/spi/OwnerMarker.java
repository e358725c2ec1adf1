package app.viewmodel.spi;

import e4.a_2;

public interface OwnerMarker extends a_2 {
}
