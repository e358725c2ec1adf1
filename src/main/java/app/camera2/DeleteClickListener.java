package app.camera2;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.dialogs.AlertDialogBuilder;

import lw.brivirio.mcpro24fps.R;

/**
 * Asks for delete confirmation before anything happens to the uri. Mode 0 wires
 * DeleteClickListener2 and any other mode wires ConfirmClickListener. Each listener gets 1 for the
 * positive button and 0 for the negative one.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final LinearLayout container;
    public final Context context;
    public final CameraController owner;
    public final int mode;
    public final Uri uri;

    public DeleteClickListener(final CameraController owner, final Context context, final Uri uri, final LinearLayout container, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.context = context;
        this.uri = uri;
        this.container = container;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0: {
                final AlertDialogBuilder builder = new AlertDialogBuilder(this.owner.activity);
                builder.setTitle(R.string.m_file_delete_question_title);
                builder.setMessage(R.string.m_file_delete_question_message);
                builder.setPositiveButton(R.string.m_delete, new DeleteClickListener2(this, 1));
                builder.setNegativeButton(R.string.m_no, new DeleteClickListener2(this, 0));
                // Cancelling the dialog without pressing a button goes to
                // CancelListener with this listener's mode, separate from the negative
                // button.
                builder.setOnCancelListener(new CancelListener(this, 0));
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.show();
                break;
            }
            default: {
                final AlertDialogBuilder builder = new AlertDialogBuilder(this.owner.activity);
                builder.setTitle(R.string.m_file_delete_question_title);
                builder.setMessage(R.string.m_file_delete_question_message);
                builder.setPositiveButton(R.string.m_delete, new ConfirmClickListener(this, 1));
                builder.setNegativeButton(R.string.m_no, new ConfirmClickListener(this, 0));
                builder.setOnCancelListener(new CancelListener(this, 1));
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.show();
                break;
            }
        }
    }
}
