package core;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import camera.MuxerTask;
import lv.brivirio.mcpro24fps.MCJobService;

/**
 * Publishes a recording saved through the content resolver: a media-store item has its pending
 * flag cleared; a document needs nothing more.
 */
public final class ResolverMuxer extends MuxerTask {
    public final Context context;
    public final boolean useDocumentProvider;
    public final MCJobService listener;
    public final Uri uri;

    public ResolverMuxer(Context context, boolean useDocumentProvider, MCJobService listener, Uri uri) {
        this.context = context;
        this.useDocumentProvider = useDocumentProvider;
        this.listener = listener;
        this.uri = uri;
    }

    @Override
    public void execute() {
        if (!useDocumentProvider && Build.VERSION.SDK_INT >= 29) {
            ContentValues values = new ContentValues();
            values.put("is_pending", 0);
            context.getContentResolver().update(uri, values, null, null);
        }
    }
}
