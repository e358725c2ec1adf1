package app.report;

/**
 * The rollout and variant that a crash report's rollout assignment names.
 */
public final class RolloutVariant {
}
