package app.scheduler;

import app.compat2.SwitchingProvider;

/**
 * Task contexts: variant 1 marks blocking work, 0 the rest.
 */
public final class TaskContexts {
    public static final SwitchingProvider NON_BLOCKING = new SwitchingProvider(0, 0);
    public static final SwitchingProvider BLOCKING = new SwitchingProvider(1, 0);

    private TaskContexts() {
    }
}
