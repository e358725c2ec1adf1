/*
 * Loads a thumbnail bitmap for one media URI and hands it to the UI thread. It first checks the
 * controller's cache using a key built from the URI path. On a miss, it extracts a frame with
 * MediaMetadataRetriever on API 27 (O_MR1) and later, or uses ThumbnailDecoder on older versions,
 * and caches the result. Nothing happens when thumbnail loading is disabled.
 */
package app.camera2;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.util.Size;
import android.widget.ImageView;

import app.math.TaskRunnable;
import imaging.ThumbnailDecoder;
import media.FrameExtractor;

public final class ThumbnailLoader implements Runnable {

    public final CameraController controller;
    public final Uri uri;
    public final Context context;
    public final int width;
    public final int height;
    public final ContentResolver resolver;
    public final ImageView target;

    public ThumbnailLoader(CameraController cameraController, Uri uri, Context context, int width, int height, ContentResolver contentResolver, ImageView imageView) {
        controller = cameraController;
        this.uri = uri;
        this.context = context;
        this.width = width;
        this.height = height;
        resolver = contentResolver;
        target = imageView;
    }

    @Override
    public void run() {
        if (controller.thumbnailLoadingEnabled) {
            String path = ViewUtils.toCacheKey(uri.getPath());
            Bitmap bitmap = controller.thumbnailCache.getBitmap(path);
            if (bitmap == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        // A failure here is printed and leaves bitmap null. The null still goes to
                        // the UI task below.
                        retriever.setDataSource(context, uri);
                        bitmap = FrameExtractor.extractFrame(retriever, width, height);
                        controller.thumbnailCache.putBitmap(path, bitmap);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Release has its own try, so it runs even when extraction threw.
                    try {
                        retriever.release();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else {
                    try {
                        bitmap = ThumbnailDecoder.loadThumbnail(resolver, uri, new Size(width, height));
                        controller.thumbnailCache.putBitmap(path, bitmap);
                    } catch (Exception e) { e.printStackTrace(); }
                }
            }
            // Nothing is posted once the activity is gone or finishing. Task kind 8 receives the
            // bitmap on the UI thread.
            if (controller.activity != null && !controller.activity.isFinishing()) {
                controller.activity.runOnUiThread(new TaskRunnable(this, 8, bitmap));
            }
        }
    }
}
