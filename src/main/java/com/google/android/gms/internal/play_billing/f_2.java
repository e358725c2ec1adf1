/*
 * Makes read-only snapshots of the billing library's lists.
 */
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Copies of the billing library's lists.
 */
public final class f_2 {
    private f_2() {
    }

    public static List s(List list) {
        // The copy keeps later edits of the source list out; the wrapper rejects writes.
        return Collections.unmodifiableList(new ArrayList(list));
    }
}
