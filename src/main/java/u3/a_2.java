package u3;

/**
 * A stored installation: id a, status b, auth token c, refresh token d, expiry e and creation
 * time f in seconds, error g.
 */
public final class a_2 {
    public static final int h = 0;

    public final String a;
    public final c_2 b;
    public final String c;
    public final String d;
    public final long e;
    public final long f;
    public final String g;

    public a_2(String a, c_2 b, String c, String d, long e, long f, String g) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
