/*
 * Adapts the platform InputContentInfo to the provider interface by forwarding each getter and
 * requestPermission to the one held instance, which unwrap returns unchanged.
 */
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements InputContentInfoProvider {
    public final InputContentInfo inputContentInfo;

    /**
     * Builds a new platform object, which exists only from API 25.
     */
    public InputContentInfoWrapper(Uri uri, ClipDescription clipDescription, Uri uri2) {
        inputContentInfo = new InputContentInfo(uri, clipDescription, uri2);
    }

    @Override
    public final Uri getContentUri() {
        return inputContentInfo.getContentUri();
    }

    @Override
    public final ClipDescription getDescription() {
        return inputContentInfo.getDescription();
    }

    @Override
    public final Uri getLinkUri() {
        return inputContentInfo.getLinkUri();
    }

    @Override
    public final Object unwrap() {
        return inputContentInfo;
    }


    /**
     * The cast is unchecked, so any other object type throws ClassCastException here.
     */
    public InputContentInfoWrapper(Object obj) {
        inputContentInfo = (InputContentInfo) obj;
    }

    @Override
    public final void requestPermission() {
        inputContentInfo.requestPermission();
    }
}
