package app.work;

/**
 * The settings crash reporting starts with.
 */
public interface WorkItem {
}
