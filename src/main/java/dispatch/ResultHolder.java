package dispatch;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A continuation handed to a dispatcher; state is claimed while a reuse is in progress.
 */
public class ResultHolder {
    public volatile Object state;

    public static final AtomicReferenceFieldUpdater stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(ResultHolder.class, Object.class, "state");
}
