package com.google.android.gms.internal.measurement;

/**
 * A group of measurement client switches.
 */
public interface z7 {
}
