package androidx.lifecycle;

import app.viewmodel.spi.Initializer;

/**
 * The initializer a ViewModelInitializer gets by default: a plain view model, extras unused.
 */
public final class d0_2 implements Initializer {
    public static final d0_2 k = new d0_2();

    @Override
    public final Object create(Object extras) {
        return new ViewModel() {
        };
    }
}
