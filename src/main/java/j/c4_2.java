/*
 * Collects installation fields and builds an a_2; b, e and f are required, and the rest may be
 * null.
 */
package j;

import u3.a_2;
import u3.c_2;

/**
 * Builds a stored installation; the status must be set.
 */
public final class c4_2 {
    public String a;
    public c_2 b;
    public String c;
    public String d;
    public Long e;
    public Long f;
    public String g;

    /**
     * Rejects null at once, so a missing status is reported where it was set.
     */
    public final void k(c_2 status) {
        if (status == null) {
            throw new NullPointerException("Null registrationStatus");
        }
        this.b = status;
    }

    public final a_2 h() {
        if (b == null || e == null || f == null) {
            throw new IllegalStateException("Missing required properties");
        }
        return new a_2(a, b, c, d, e, f, g);
    }
}
