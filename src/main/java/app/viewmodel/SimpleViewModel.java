package app.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * A view model with no state of its own.
 */
public final class SimpleViewModel extends ViewModel {
}
