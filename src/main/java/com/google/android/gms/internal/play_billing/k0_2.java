package com.google.android.gms.internal.play_billing;

/**
 * Array checks of the billing library's lists.
 */
public final class k0_2 {
    private k0_2() {
    }

    /**
     * Throws when one of the first count items is null.
     */
    public static void a(int count, Object[] array) {
        for (int i = 0; i < count; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
    }
}
