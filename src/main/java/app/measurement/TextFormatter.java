package app.measurement;

/**
 * Formats values as text for the measurement log.
 */
public interface TextFormatter {
}
