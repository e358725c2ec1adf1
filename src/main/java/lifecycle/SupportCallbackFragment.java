package lifecycle;

import android.os.Bundle;

/**
 * The support-library form of CallbackFragment.
 */
public final class SupportCallbackFragment {
    public int callbackState;
    public Bundle callbackBundle;
}
