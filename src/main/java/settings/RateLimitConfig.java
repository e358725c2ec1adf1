package settings;

/**
 * Limits of report uploads: queue size, how fast the rate drops, and the interval.
 */
public final class RateLimitConfig {
    public final double maxCapacity;
    public final double reductionFactor;
    public final long intervalSeconds;

    public RateLimitConfig(double maxCapacity, double reductionFactor, long intervalSeconds) {
        this.maxCapacity = maxCapacity;
        this.reductionFactor = reductionFactor;
        this.intervalSeconds = intervalSeconds;
    }
}
