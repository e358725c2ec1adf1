package androidx.lifecycle;

import app.viewmodel.MutableCreationExtras;

/**
 * Creates the view model of a class from creation extras.
 */
public interface j0_2 {
    ViewModel e(Class cls, MutableCreationExtras extras);
}
