package app.ui.dialogs;

import android.view.KeyEvent;

/** A window that handles a key event itself, as its default dispatch would. */
public interface KeyEventTarget {
    boolean handleKeyEvent(KeyEvent event);
}
