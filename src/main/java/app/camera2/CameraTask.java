/*
 * Runs one of two jobs for the camera controller, picked by kind. Kind 0 resumes recording if one
 * is in progress, or else applies the storage choice when a video is pending. Any other kind
 * builds one selectable view per storage volume, in order primary, secondary, then the third group
 * on Android O and later. It marks the views that match the controller's last selected tag and
 * posts the list to the UI thread.
 */
package app.camera2;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageVolume;
import android.view.View;

import app.math.TaskRunnable;

import java.util.ArrayList;
import java.util.HashMap;

public final class CameraTask implements Runnable {
    public final CameraController screen;
    public final Context context;

    public final int kind;

    public CameraTask(CameraController screen, Context context, int kind) {
        this.kind = kind;
        this.screen = screen;
        this.context = context;
    }

    @Override
    public final void run() {
        final CameraController screen = this.screen;
        final Context context = this.context;
        switch (kind) {
            case(0):
                if (screen.isRecording) {
                    screen.startRecording("resume");
                } else if (screen.isVideoPending) {
                    screen.applyStorageSelection(context);
                }
                break;
            default:
                HashMap storage = screen.getStorageVolumes();
                ArrayList buttonList = new ArrayList();
                int hasSelectedVolume = 0;
                int i = 0;
                for(StorageVolume volume : ((ArrayList<StorageVolume>) storage.get("primary"))) {
                    // A null UUID becomes an empty string so the comparison cannot throw. With no
                    // stored tag, every primary volume is marked selected.
                    String volumeUUID = (volume.getUuid() == null) ? "" : volume.getUuid();
                    final boolean buttonSelected = (CameraController.lastSelectedTag == null || CameraController.lastSelectedTag.equalsIgnoreCase(volumeUUID.toLowerCase()));
                    if (buttonSelected) {
                        hasSelectedVolume = 1;
                    }
                    // Inserting at index i, which always equals the current list size, keeps the
                    // views in the order the loops visit the volumes.
                    buttonList.add(i, CameraController.createVolumeView(screen, context, "primary", volume, buttonSelected));
                    i++;
                }
                for(StorageVolume extVolume : ((ArrayList<StorageVolume>) storage.get("secondary"))) {
                    // Unlike the primary loop, a secondary volume's UUID is used without a null
                    // check. equalsIgnoreCase(null) is false, so a null stored tag selects no
                    // secondary volume.
                    final boolean buttonSelected = extVolume.getUuid().equalsIgnoreCase(CameraController.lastSelectedTag);
                    if (buttonSelected) {
                        hasSelectedVolume = 1;
                    }
                    buttonList.add(i, CameraController.createVolumeView(screen, context, "secondary", extVolume, buttonSelected));
                    i++;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    for(StorageVolume asecVolume : ((ArrayList<StorageVolume>) storage.get("thirty"))) {
                        final boolean buttonSelected = asecVolume.getUuid().equalsIgnoreCase(CameraController.lastSelectedTag);
                        if (buttonSelected) {
                            hasSelectedVolume = 1;
                        }
                        buttonList.add(i, CameraController.createVolumeView(screen, context, "thirty", asecVolume, buttonSelected));
                        i++;
                    }
                }
                // Nothing matched the stored volume: fall back to the first entry
                if (hasSelectedVolume == 0) {
                    ((View)buttonList.get(0)).setSelected(true);
                }
                // View work goes through runOnUiThread, and TaskRunnable code 7 receives the built
                // list.
                screen.activity.runOnUiThread(new TaskRunnable(this, 7, buttonList));
                break;
        }
    }
}
