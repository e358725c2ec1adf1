package measurement2;

/**
 * A request to delete measurement triggers.
 */
public final class TriggerRequest {
}
