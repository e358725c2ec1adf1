package lifecycle;

import android.os.Bundle;

/**
 * A fragment that hosts lifecycle callbacks: state 0 to 5 (created, started, resumed, stopped,
 * destroyed) and the state it saved.
 */
public final class CallbackFragment {
    public int state;
    public Bundle savedState;
}
