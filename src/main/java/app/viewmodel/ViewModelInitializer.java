/*
 * Pairs a model class with an Initializer for ViewModelFactory; the constructor always assigns the
 * shared d0_2.k instance as that initializer.
 */
package app.viewmodel;

import androidx.lifecycle.d0_2;

import app.viewmodel.spi.Initializer;

public final class ViewModelInitializer {
    public final Class modelClass;
    public final Initializer initializer;

    public ViewModelInitializer(Class cls) {
        d0_2 defaultInitializer = d0_2.k;
        this.modelClass = cls;
        this.initializer = defaultInitializer;
    }
}
