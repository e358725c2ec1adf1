package reports;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The executor report uploads wait on.
 */
public final class ExecutorHolder {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ExecutorHolder() {
    }
}
