/*
 * Holds a SwitchingProvider client. DEFAULT is built once when the class loads, from a v4_2
 * builder that gets a SwitchingProvider(9) and the main Looper where the builder leaves them null.
 */
package support;

import android.os.Looper;

import com.google.android.gms.internal.measurement.v4_2;

import app.compat2.SwitchingProvider;

public final class ApiClient {
    public static final ApiClient DEFAULT;
    public final SwitchingProvider client;

    static {
        v4_2 builder = new v4_2(17);
        if ((SwitchingProvider) builder.d_3 == null) {
            builder.d_3 = new SwitchingProvider(9);
        }
        if ((Looper) builder.e == null) {
            builder.e = Looper.getMainLooper();
        }
        DEFAULT = new ApiClient((SwitchingProvider) builder.d_3, (Looper) builder.e);
    }

    public ApiClient(SwitchingProvider client, Looper looper) {
        this.client = client;
    }
}
