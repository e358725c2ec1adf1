package api;

/**
 * One end of a Pipe.
 */
public interface FlagEvaluator {
}
