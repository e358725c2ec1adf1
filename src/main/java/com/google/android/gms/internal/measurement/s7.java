package com.google.android.gms.internal.measurement;

/**
 * A group of measurement flags.
 */
public interface s7 {
}
