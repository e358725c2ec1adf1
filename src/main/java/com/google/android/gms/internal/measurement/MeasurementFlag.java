package com.google.android.gms.internal.measurement;

/**
 * A measurement flag; without remote configuration a gives its default.
 */
public final class MeasurementFlag {
    public final String name;
    public final Object defaultValue;

    public MeasurementFlag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public final Object a() {
        return defaultValue;
    }
}
