package measurement2;

/**
 * A request to delete measurement sources.
 */
public final class FlagEvaluator {
}
