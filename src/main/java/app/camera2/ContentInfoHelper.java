/*
 * Static helpers that create a ContentInfo.Builder from clip data and a source, and pass single
 * settings on to that builder and to a notification action builder. Each setter changes the
 * builder it is given and returns nothing, so callers keep using their own builder reference.
 */
package app.camera2;

import android.app.Notification;
import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public abstract class ContentInfoHelper {
    public static ContentInfo.Builder newContentInfoBuilder(ClipData payload,
                                                            int source) {
        return new ContentInfo.Builder(payload, source);
    }

    public static void setAuthenticationRequired(Notification.Action.Builder builder, boolean authenticationRequired) {
        builder.setAuthenticationRequired(authenticationRequired);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
