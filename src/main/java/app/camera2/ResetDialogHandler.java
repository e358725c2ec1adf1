package app.camera2;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;

/**
 * One clip in the clips panel: its row, thumbnail view, uri and, for a plain file, the file.
 */
public final class ResetDialogHandler {
    public final MediaPanel parent;
    public final Uri uri;
    public final File file;
    public final LinearLayout layout;
    public final ImageView image;

    public ResetDialogHandler(MediaPanel parent, Uri uri, File file, LinearLayout layout, ImageView image) {
        this.parent = parent;
        this.uri = uri;
        this.file = file;
        this.layout = layout;
        this.image = image;
    }
}
