package app.ui.dialogs;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/**
 * The state of an alert dialog's button row: up to three buttons with the message each one sends,
 * the handler those messages go to, and the dialog itself.
 */
public final class EventStore {
    public DialogInterface dialog;
    public Handler handler;
    public Button firstButton;
    public Message firstButtonMessage;
    public Button secondButton;
    public Message secondButtonMessage;
    public Button thirdButton;
    public Message thirdButtonMessage;
}
