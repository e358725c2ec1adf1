package components;

import java.util.HashSet;
import java.util.Set;

/**
 * A set of provided values: providers wait in pendingProviders until values is resolved.
 */
public final class ProviderSet {
    public Set values;
    public final Set pendingProviders = new HashSet();
}
