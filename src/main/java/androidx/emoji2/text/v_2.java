package androidx.emoji2.text;

import android.util.SparseArray;

/**
 * A node of the emoji trie, keyed by code point; data is the emoji that ends here.
 */
public final class v_2 {
    public final SparseArray<v_2> children;
    public q_2 data;

    public v_2(int capacity) {
        children = new SparseArray<>(capacity);
    }

    /**
     * Adds metadata under its code points start to end.
     */
    public final void a(q_2 metadata, int start, int end) {
        int codepoint = metadata.codepointAt(start);
        v_2 child = children.get(codepoint);
        if (child == null) {
            child = new v_2(1);
            children.put(codepoint, child);
        }
        if (end > start) {
            child.a(metadata, start + 1, end);
        } else {
            child.data = metadata;
        }
    }
}
