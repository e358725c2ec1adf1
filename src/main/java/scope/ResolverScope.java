package scope;

/**
 * The scope a Resolver resolves values in.
 */
public interface ResolverScope {
}
