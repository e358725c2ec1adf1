/*
 * Handles dialog button clicks by action code. Codes 0 and 1 expect target to be a
 * DeleteClickListener and any other code a SettingsClickListener; a mismatch throws
 * ClassCastException. Code 1 deletes the document at the target's uri before hiding its container
 * and the system bars, while the other codes only hide the system bars.
 */
package app.camera2;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.provider.DocumentsContract;
import android.view.View;

import d3.jWo.OverlayFocusStatusStrings;

import java.io.FileNotFoundException;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
   public final int action;
   public final View.OnClickListener target;

   public ConfirmClickListener(View.OnClickListener target, int action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (action) {
         case 0:
            ((DeleteClickListener)target).owner.activity.hideSystemBars();
            break;
         case 1:
            ContentResolver resolver = ((DeleteClickListener)target).context.getContentResolver();

            // A missing document only shows a message. The container is hidden either way, and any
            // other exception propagates.
            try {
               DocumentsContract.deleteDocument(resolver, ((DeleteClickListener)target).uri);
            } catch (FileNotFoundException e) {
               ((DeleteClickListener)target).owner.showMessage(0, OverlayFocusStatusStrings.FILE_NOT_FOUND_MESSAGE);
            }

            ((DeleteClickListener)target).container.setVisibility(8);
            ((DeleteClickListener)target).owner.activity.hideSystemBars();
            break;
         default:
            ((SettingsClickListener)target).owner.activity.hideSystemBars();
      }

   }
}
