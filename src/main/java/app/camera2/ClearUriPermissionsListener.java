/*
 * On click, releases each persisted URI grant whose path contains the given fragment, ignoring
 * case, and then refreshes the controller's locations. Nothing at all happens when the fragment is
 * null.
 */
package app.camera2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.UriPermission;
import android.view.View;

public final class ClearUriPermissionsListener implements View.OnClickListener {
    public final CameraController controller;
    public final String pathFragment;
    public final ContentResolver contentResolver;
    public final String key;
    public final Context context;

    public ClearUriPermissionsListener(CameraController cameraController, String pathFragment, ContentResolver contentResolver, String key, Context context) {
        this.controller = cameraController;
        this.pathFragment = pathFragment;
        this.contentResolver = contentResolver;
        this.key = key;
        this.context = context;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.pathFragment != null) {
            for (UriPermission uriPermission : this.contentResolver.getPersistedUriPermissions()) {
                if (uriPermission.getUri().getPath().toLowerCase().contains(this.pathFragment.toLowerCase())) {
                    // Flag value 3 combines the read (1) and write (2) URI grant flags of Intent,
                    // so both kinds of access are given up for the matching URI.
                    this.contentResolver.releasePersistableUriPermission(uriPermission.getUri(), 3);
                }
            }
            // For the "thirty" key, the remembered selection is also cleared and saved to storage
            // before the location list is rebuilt.
            if (this.key.equalsIgnoreCase("thirty")) {
                CameraController.lastSelectedTag = null;
                this.controller.appStateHelper.saveStorage();
            }
            this.controller.refreshLocations(this.context);
        }
    }
}
