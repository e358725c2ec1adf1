package review;

/**
 * Review information handed out by the review manager.
 */
public abstract class Marker {
}
