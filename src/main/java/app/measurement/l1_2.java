package app.measurement;

import h2.k0_2;

/**
 * The measurement client: its checks n, log k and trigger registry r.
 */
public final class l1_2 {
    public final a4_2 n;
    public final k0_2 k;
    public final b2_2 r;

    public l1_2(a4_2 n, k0_2 k, b2_2 r) {
        this.n = n;
        this.k = k;
        this.r = r;
    }

    /**
     * Each throws when its part was not created.
     */
    public static void g(Object part) {
        MeasurementManager2.requireInitialized(part);
    }

    public static void h(Object part) {
        MeasurementManager2.requireInitialized(part);
    }

    public static void i(Object part) {
        MeasurementManager2.requireInitialized(part);
    }
}
