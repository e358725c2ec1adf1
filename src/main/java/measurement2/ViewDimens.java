package measurement2;

/**
 * A request to delete measurement registrations.
 */
public final class ViewDimens {
}
