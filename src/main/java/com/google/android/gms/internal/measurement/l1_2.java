package com.google.android.gms.internal.measurement;

/**
 * The "internal.platform" module of the event-editing language.
 */
public final class l1_2 implements n_2 {
}
