package androidx.fragment.app;

import java.util.ArrayList;

/**
 * The saved state of a fragment manager: fragment states j, added fragment ids k, back stack l,
 * back-stack index m, primary fragment n, result keys o and results p, back-stack names q.
 */
public final class m0_2 {
    public ArrayList j;
    public ArrayList k;
    public b_2[] l;
    public int m;
    public String n;
    public ArrayList o;
    public ArrayList p;
    public ArrayList q;
}
