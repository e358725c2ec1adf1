/*
 * Holds three static measurement switches, each built from a dotted name and Boolean.FALSE; n8
 * hands out new p8 instances through its supplier.
 */
package com.google.android.gms.internal.measurement;

/**
 * Measurement switches.
 */
public final class p8 implements q8 {
    public static final MeasurementFlag a = new MeasurementFlag("measurement.switch.a", Boolean.FALSE);
    public static final MeasurementFlag b = new MeasurementFlag("measurement.switch.b", Boolean.FALSE);
    public static final MeasurementFlag c = new MeasurementFlag("measurement.switch.c", Boolean.FALSE);
}
