package androidx.fragment.app;

import androidx.lifecycle.ViewModel;

/**
 * The view model that keeps retained fragments; stateAutomaticallySaved when the fragment state
 * is saved with the activity.
 */
public final class n0_2 extends ViewModel {
    public final boolean stateAutomaticallySaved;

    public n0_2(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}
