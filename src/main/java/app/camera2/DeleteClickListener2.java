/*
 * Handles two dialog buttons, picked by kind: kind 0 only hides the system bars again, while any
 * other kind deletes the content at the dialog's uri through the content resolver, shows a message
 * if deleting throws, hides the dialog's container and then hides the system bars.
 */
package app.camera2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;

public final class DeleteClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final DeleteClickListener deleteDialog;

    public DeleteClickListener2(DeleteClickListener deleteClickListener, int kind) {
        this.kind = kind;
        this.deleteDialog = deleteClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        DeleteClickListener deleteDialog = this.deleteDialog;
        switch (kind) {
            case 0:
                deleteDialog.owner.activity.hideSystemBars();
                return;
            default:
                Context context = deleteDialog.context;
                CameraController preview = deleteDialog.owner;
                ContentResolver contentResolver = context.getContentResolver();
                try {
                    contentResolver.delete(deleteDialog.uri, null, null);
                } catch (Exception e) {
                    Boolean bool = CameraController.deleteFlag;
                    preview.showMessage(0, "Problem with file deleting");
                }
                // Runs whether or not the delete threw, so the container (visibility 8, GONE)
                // closes either way.
                deleteDialog.container.setVisibility(8);
                preview.activity.hideSystemBars();
                return;
        }
    }
}
