/*
 * Click listener that switches on kind. Kind 0 treats payload as an EventStore with up to three
 * buttons, each of which may carry a Message; it sends a copy of the clicked button's message,
 * then asks the store's handler to dismiss the dialog whether or not a message was sent. Any other
 * kind treats payload as a Toolbar and collapses its expanded action view.
 */
package app.ui.dialogs;

import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;


public final class ActionClickListener implements View.OnClickListener {
    public final Object payload;
    /**
     * 0 selects the dialog-button behaviour; every other value selects the toolbar behaviour and
     * casts payload to Toolbar.
     */
    public final int kind;

    public ActionClickListener(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                EventStore view = (EventStore) payload;
                Message msg = null;
                if (v == view.firstButton && view.firstButtonMessage != null) {
                    // Message.obtain copies the stored template, so the template stays available
                    // for later clicks; a sent message is recycled after it is handled.
                    msg = Message.obtain(view.firstButtonMessage);
                } else if (v == view.secondButton && view.secondButtonMessage != null) {
                    msg = Message.obtain(view.secondButtonMessage);
                } else if (v == view.thirdButton && view.thirdButtonMessage != null) {
                    msg = Message.obtain(view.thirdButtonMessage);
                }
                if (msg != null) {
                    msg.sendToTarget();
                }
                // Send a message to indicate the dialog may be dismissed.
                view.handler.obtainMessage(MessageHandler.MSG_DISMISS_DIALOG, view.dialog).sendToTarget();
            }
            default -> {
                Toolbar self = (Toolbar) payload;
                // With no expanded action view the click does nothing.
                self.collapseActionView();
            }
        }
    }
}
