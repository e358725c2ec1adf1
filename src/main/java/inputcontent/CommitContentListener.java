package inputcontent;

import android.os.Bundle;

import contentinfo.ComponentHolder;

/**
 * Told the content a keyboard commits; returns whether it took it.
 */
public interface CommitContentListener {
    boolean onCommitContent(ComponentHolder content, int flags, Bundle options);
}
