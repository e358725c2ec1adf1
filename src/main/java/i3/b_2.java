package i3;

/**
 * Settings of crash reporting, as fetched at start-up.
 */
public final class b_2 {
}
