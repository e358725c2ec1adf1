/*
 * Adapter from KeyEventDispatcher to a KeyEventTarget: each event goes straight to handleKeyEvent,
 * and the target's boolean is returned unchanged as the dispatch result.
 */
package app.ui.dialogs;

import android.view.KeyEvent;

import input.KeyEventDispatcher;

/**
 * Forwards key events to the target.
 */
public final class KeyEventForwarder implements KeyEventDispatcher {
    public final KeyEventTarget target;

    public KeyEventForwarder(KeyEventTarget target) {
        this.target = target;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        return target.handleKeyEvent(event);
    }
}
