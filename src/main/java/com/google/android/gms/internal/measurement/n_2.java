package com.google.android.gms.internal.measurement;

/**
 * A value of the event-editing language; a is the undefined value.
 */
public interface n_2 {
    n_2 a = new n_2() {
        @Override
        public String toString() {
            return "undefined";
        }
    };
}
