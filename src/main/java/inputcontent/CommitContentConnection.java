/*
 * Passes each rich-content commit from a keyboard to a listener first, wrapping the content info
 * in a holder, and hands it on to the underlying connection only when the listener returns false.
 */
package inputcontent;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class CommitContentConnection extends InputConnectionWrapper {

    public final CommitContentListener listener;

    public CommitContentConnection(InputConnection inputConnection, CommitContentListener commitContentListener) {
        // Passing false makes the wrapper immutable, so setTarget cannot swap the target later.
        super(inputConnection, false);
        listener = commitContentListener;
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        // The content info is only wrapped on API 25 and above
        contentinfo.ComponentHolder componentHolder = null;
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            componentHolder = new contentinfo.ComponentHolder(10, new InputContentInfoWrapper(inputContentInfo));
        }
        // The listener may receive a null holder, for null input or below API 25, and still decide
        // the outcome.
        return listener.onCommitContent(componentHolder, i, bundle) || super.commitContent(inputContentInfo, i, bundle);
    }
}
