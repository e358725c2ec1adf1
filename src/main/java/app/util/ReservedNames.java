package app.util;

import java.util.Collections;
import java.util.Set;

/**
 * Origins that no analytics service may be registered under.
 */
public final class ReservedNames {
    public static final Set<String> names = Collections.emptySet();

    private ReservedNames() {
    }
}
