/*
 * Builds a ViewModel for a requested class from a fixed set of ViewModelInitializers, passing the
 * creation extras to the create method of each initializer that matches.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.j0_2;

import kotlin.jvm.internal.Intrinsics;

public final class ViewModelFactory implements j0_2 {
    public final ViewModelInitializer[] initializers;

    public ViewModelFactory(ViewModelInitializer... initializerArr) {
        Intrinsics.checkNotNullParameter(initializerArr, "initializers");
        this.initializers = initializerArr;
    }

    @Override
    public final ViewModel e(Class cls, MutableCreationExtras mutableCreationExtras) {
        ViewModelInitializer[] viewModelInitializerArr = this.initializers;
        ViewModel viewModel = null;
        // Every initializer is checked; the last one registered for the class decides the result.
        for (ViewModelInitializer viewModelInitializer : viewModelInitializerArr) {
            // Matching uses Class equality, so a subclass or superclass of the requested class
            // does not match.
            if (Intrinsics.areEqual(viewModelInitializer.modelClass, cls)) {
                Object create = viewModelInitializer.initializer.create(mutableCreationExtras);
                // A null or non-ViewModel result from a matching initializer sets the result back
                // to null.
                if (create instanceof ViewModel) viewModel = (ViewModel)create;
                else viewModel = null;
            }
        }

        // No match, or a deciding initializer that gave no ViewModel, ends in the same
        // IllegalArgumentException.
        if (viewModel != null) return viewModel;
        else throw new IllegalArgumentException("No initializer set for given class ".concat(cls.getName()));
    }
}
