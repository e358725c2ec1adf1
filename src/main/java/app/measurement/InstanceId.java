/*
 * Holds one app instance id string, set at construction and read through getValue.
 */
package app.measurement;

/**
 * An app instance id.
 */
public final class InstanceId {
    private final String value;

    public InstanceId(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
