package camera;

import android.content.Context;
import android.media.MediaScannerConnection;

import lv.brivirio.mcpro24fps.MCJobService;

/**
 * Publishes a recording saved as a plain file by asking the media scanner to index its path.
 */
public final class PathMuxer extends MuxerTask {
    public Context context;
    public MCJobService listener;
    public String path;

    @Override
    public void execute() {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
