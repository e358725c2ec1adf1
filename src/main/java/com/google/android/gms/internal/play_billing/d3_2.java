package com.google.android.gms.internal.play_billing;

/**
 * A billing value that a function maps through b.
 */
public interface d3_2 {
    Object b();
}
