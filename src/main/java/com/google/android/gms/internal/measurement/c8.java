/*
 * Switch group with one flag, a, whose default is false.
 */
package com.google.android.gms.internal.measurement;

/**
 * Measurement client switches.
 */
public final class c8 implements z7 {
    public static final MeasurementFlag a = new MeasurementFlag("measurement.client.a", Boolean.FALSE);
}
