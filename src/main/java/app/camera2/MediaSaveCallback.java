/*
 * Same two follow-up steps as the image callback for a MuxerSession: id 0 sets the row at
 * outputUri as no longer pending unless the controller is released, and any other id requests a
 * media scan of outputPath. Unlike that callback, it checks the session for null before reading
 * its fields.
 */
package app.camera2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Build;

public final class MediaSaveCallback implements Callback {
    public final int id;
    public final CameraController controller;
    public final MuxerSession holder;

    public MediaSaveCallback(CameraController controller, MuxerSession holder, int id) {
        this.id = id;
        this.controller = controller;
        this.holder = holder;
    }

    @Override
    public final void call() {
        switch (id) {
            case 0: {
                if (!controller.released) {
                    ContentResolver contentResolver = controller.context.getContentResolver();
                    ContentValues getValues = new ContentValues();
                    // Clears the pending flag so the entry becomes visible
                    if (Build.VERSION.SDK_INT >= 29) {
                        getValues.put("is_pending", Integer.valueOf(0));
                    }
                    MuxerSession output = holder;
                    // A null holder passes a null Uri to ContentResolver.update instead of failing
                    // on the field read.
                    contentResolver.update(output != null ? output.outputUri : null, getValues, (String) null, (String[]) null);
                }
                return;
            }
            default: {
                Context applicationContext = controller.context.getApplicationContext();
                MuxerSession output = holder;
                // A null holder gives a one-element array holding null as the path to scan.
                String path = output != null ? output.outputPath : null;
                String[] strArr = {path};
                MediaScannerConnection.scanFile(applicationContext, strArr, (String[]) null, (MediaScannerConnection.OnScanCompletedListener) null);
                return;
            }
        }
    }
}
