package app.viewmodel.spi;

import e4.a_2;

public interface Combiner extends a_2 {
    Object combine(Object key, Object extra);
}
