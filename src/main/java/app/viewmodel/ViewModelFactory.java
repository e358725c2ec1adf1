package app.viewmodel;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.j0_2;

import e3.p0_2;

public final class ViewModelFactory implements j0_2 {
    public final ViewModelInitializer[] initializers;

    public ViewModelFactory(ViewModelInitializer... initializerArr) {
        p0_2.n(initializerArr, "initializers");
        this.initializers = initializerArr;
    }

    @Override
    public final h0_2 e(Class cls, MutableCreationExtras mutableCreationExtras) {
        ViewModelInitializer[] viewModelInitializerArr = this.initializers;
        h0_2 viewModel = null;
        // Every initializer is checked; the last one registered for the class decides the result.
        for (ViewModelInitializer viewModelInitializer : viewModelInitializerArr) {
            if (p0_2.e(viewModelInitializer.modelClass, cls)) {
                Object create = viewModelInitializer.initializer.create(mutableCreationExtras);
                if (create instanceof h0_2) viewModel = (h0_2)create;
                else viewModel = null;
            }
        }

        if (viewModel != null) return viewModel;
        else throw new IllegalArgumentException("No initializer set for given class ".concat(cls.getName()));
    }
}
