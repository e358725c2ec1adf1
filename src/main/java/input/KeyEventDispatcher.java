package input;

import android.view.KeyEvent;

/** Receives the key events of a window before its views do. */
public interface KeyEventDispatcher {
    boolean dispatchKeyEvent(KeyEvent event);
}
