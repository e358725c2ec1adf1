package review;

/**
 * The review manager, which hands out review information and launches the review flow.
 */
public interface ReviewFlowTask {
}
