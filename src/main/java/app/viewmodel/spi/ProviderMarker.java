package app.viewmodel.spi;

import e4.a_2;

public interface ProviderMarker extends a_2 {
}
