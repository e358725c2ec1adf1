package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A block of statements: z gives their indexes in order, s the statement at an index.
 */
public final class e_2 implements n_2 {
    public final List<n_2> statements = new ArrayList<>();

    public final Iterator<Integer> z() {
        List<Integer> indexes = new ArrayList<>();
        for (int i = 0; i < statements.size(); i++) {
            indexes.add(i);
        }
        return indexes.iterator();
    }

    public final n_2 s(int index) {
        return statements.get(index);
    }
}
