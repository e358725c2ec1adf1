/*
 * Runs one of two follow-up steps for a file held by a MuxerSession: id 0 updates the content row
 * at outputUri, and any other id asks the media scanner to index outputPath.
 */
package app.camera2;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Build;

public final class ImageSaveCallback implements Callback {
    public final int id;
    public final CameraController controller;
    public final MuxerSession output;

    public ImageSaveCallback(CameraController controller, MuxerSession output, int i) {
        this.id = i;
        this.controller = controller;
        this.output = output;
    }

    @Override
    public final void call() {
        switch (id) {
            case 0: {
                // Skipped once the controller is released. On API 29 and later the update sets
                // is_pending to 0; on older versions it sends an empty set of values.
                if (!controller.released) {
                    ContentResolver contentResolver = controller.context.getContentResolver();
                    ContentValues getValues = new ContentValues();
                    // Clears the pending flag so the entry becomes visible
                    if (Build.VERSION.SDK_INT >= 29) {
                        getValues.put("is_pending", Integer.valueOf(0));
                    }
                    contentResolver.update(output.outputUri, getValues, (String) null, (String[]) null);
                }
                return;
            }
            default: {
                Context applicationContext = controller.context.getApplicationContext();
                String str = output.outputPath;
                String[] strArr = {str};
                // No MIME types and no completion listener are passed, so nothing is reported when
                // the scan ends.
                MediaScannerConnection.scanFile(applicationContext, strArr, (String[]) null, (MediaScannerConnection.OnScanCompletedListener) null);
                return;
            }
        }
    }
}
