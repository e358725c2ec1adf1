package com.google.android.gms.internal.measurement;

/**
 * Receives a string answer.
 */
public interface w0_2 {
    void a(String value);
}
