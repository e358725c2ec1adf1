package core;

/**
 * A user property set under a condition.
 */
public final class ConditionalProperty {
    public final UserProperty property;

    public ConditionalProperty(UserProperty property) {
        this.property = property;
    }
}
