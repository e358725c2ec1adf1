/*
 * Declares five static measurement limit flags, each built from a dotted name and a value: a, n, P
 * and T take the long 0L, while X takes a String.
 */
package com.google.android.gms.internal.measurement;

/**
 * Flags of measurement limits.
 */
public final class r7 implements s7 {
    public static final MeasurementFlag a = new MeasurementFlag("measurement.limit.a", 0L);
    public static final MeasurementFlag n = new MeasurementFlag("measurement.limit.n", 0L);
    public static final MeasurementFlag P = new MeasurementFlag("measurement.limit.P", 0L);
    public static final MeasurementFlag T = new MeasurementFlag("measurement.limit.T", 0L);
    public static final MeasurementFlag X = new MeasurementFlag("measurement.limit.X", "");
}
