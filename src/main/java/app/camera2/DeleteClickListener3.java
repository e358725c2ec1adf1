/*
 * Handles a dialog button for a media item, reading everything it needs from a ClickHandler whose
 * fields it casts. Case 0 only closes the media panel. Any other case deletes the item's Uri
 * through the ContentResolver, hides its row and closes the panel.
 */
package app.camera2;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.dialogs.ClickHandler;

public final class DeleteClickListener3 implements DialogInterface.OnClickListener {

    public final ClickHandler deleteParams;

    public final int caseId;

    public DeleteClickListener3(ClickHandler deleteParammm, int caseId) {
        this.caseId = caseId;
        deleteParams = deleteParammm;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (caseId) {
            case 0:
                ((ResetDialogHandler) deleteParams.method).parent.activity.mediaPanel.close();
                return;

            default:
                // Here the handler's view field must hold the Uri, name the row's LinearLayout,
                // and method a ResetDialogHandler. Any other type throws ClassCastException.
                ContentResolver contentResolver = deleteParams.context.getContentResolver();
                try {
                    contentResolver.delete((Uri) deleteParams.view, null, null);
                } catch (Exception e) {
                    // A failed delete only shows a message. The row is still hidden and the panel
                    // closed afterwards.
                    CameraController activity = ((ResetDialogHandler) deleteParams.method).parent.activity;
                    activity.showMessage(0, "Problem with file deleting");
                }
                ((LinearLayout) deleteParams.name).setVisibility(View.GONE);
                ((ResetDialogHandler) deleteParams.method).parent.activity.mediaPanel.close();
                return;
        }
    }
}
