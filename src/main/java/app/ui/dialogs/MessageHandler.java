/*
 * Handler with two unrelated roles chosen by the constructor. The dialog role (kind 0) uses the
 * looper of the thread that created it. It passes button messages to the OnClickListener in
 * msg.obj, together with the weakly held dialog, and dismisses the dialog carried in a dismiss
 * message. The other role runs on the main looper and holds a PreviewPopup. For what 3 it launches
 * a SessionUpdateBlock with the bundle's SessionUpdateExtra string; any other message is logged as
 * unexpected and passed to the base Handler.
 */
package app.ui.dialogs;

import android.content.DialogInterface;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import coroutines.context.PreviewPopup;

import runtime.Intrinsics;

import sessions.SessionUpdateBlock;

import java.lang.ref.WeakReference;

public final class MessageHandler extends Handler
{
    public final int kind;
    public final Object ref;

    public MessageHandler(final DialogInterface dialog)
    {
        // Hold a weak reference so the dialog interface may be GC'ed even if the handler hasn't
        // processed an outstanding message yet
        kind = 0;
        // Only kind 0 stores a WeakReference; kind 1 stores the PreviewPopup directly.
        ref = new WeakReference<DialogInterface>(dialog);
    }
    public MessageHandler(PreviewPopup backgroundDispatcher) {
        super(Looper.getMainLooper());
        kind = 1;
        Intrinsics.checkNotNull(backgroundDispatcher, "backgroundDispatcher");
        this.ref = backgroundDispatcher;
    }

    @Override
    public final void handleMessage(final Message msg)
    {
        switch (kind){
            case 0->{
                switch (msg.what)
                {
                    case DialogInterface.BUTTON_POSITIVE:
                    case DialogInterface.BUTTON_NEGATIVE:
                    case DialogInterface.BUTTON_NEUTRAL:
                    {
                        ((DialogInterface.OnClickListener) msg.obj)
                                .onClick(((WeakReference<DialogInterface>) ref).get(), msg.what);
                        break;
                    }
                    case MSG_DISMISS_DIALOG:
                    {
                        ((DialogInterface) msg.obj).dismiss();
                    }
                }
            }
            default -> {
                Intrinsics.checkNotNull(msg, "msg");
                if (msg.what == 3) {
                    BaseBundle extras = msg.getData();
                    // A missing bundle or a missing key falls back to an empty string, so the
                    // update block never receives null.
                    String string = extras != null ? extras.getString("SessionUpdateExtra") : null;
                    if (string == null) {
                        string = "";
                    }
                    Intrinsics.launch(Intrinsics.createScope((PreviewPopup) ref), new SessionUpdateBlock(string, null));
                    return;
                }
                Log.w("SessionLifecycleClient", "Received unexpected event from the SessionLifecycleService: " + msg);
                super.handleMessage(msg);
            }
        }
    }

    /**
     * A positive value, so it cannot collide with the negative DialogInterface button constants
     * (-1 to -3). ActionClickListener sends it with the dialog as obj after every button click.
     */
    static final int MSG_DISMISS_DIALOG = 1;
}
