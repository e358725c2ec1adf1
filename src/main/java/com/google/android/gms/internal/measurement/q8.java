package com.google.android.gms.internal.measurement;

/**
 * A group of measurement switches.
 */
public interface q8 {
}
