package app.measurement;

import com.google.android.gms.internal.measurement.v4_2;

/**
 * The app went to the background at j (wall clock) and k (elapsed time); l holds the service.
 */
public final class j3_2 {
    public final v4_2 l;
    public final long j;
    public final long k;

    public j3_2(v4_2 l, long j, long k) {
        this.l = l;
        this.j = j;
        this.k = k;
    }
}
