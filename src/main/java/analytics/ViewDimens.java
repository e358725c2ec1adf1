package analytics;

/**
 * The analytics connector: the services registered with analytics, by origin.
 */
public interface ViewDimens {
}
