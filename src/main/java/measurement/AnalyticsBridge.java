/*
 * Implements AnalyticsApi by building one command object per call and passing it to the wrapped
 * client's b method. Methods without a result return as soon as b returns. Methods with a result
 * also create a t0_2, hand it to the command, take a Bundle from its d method with a per-method
 * argument, and convert that through t0_2.g. Several replace a null outcome with a default: a
 * locally built id, 25, an empty list or an empty map.
 */
package measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.i1_2;
import com.google.android.gms.internal.measurement.j1_2;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.n1_2;
import com.google.android.gms.internal.measurement.o1_2;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.r1_2;
import com.google.android.gms.internal.measurement.s1_2;
import com.google.android.gms.internal.measurement.t0_2;

import analytics.AnalyticsApi;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Forwards calls to the i1_2 client and waits for the results where a value is returned.
 */
public final class AnalyticsBridge implements AnalyticsApi {

    /**
     * Target of every command; generateEventId also increments its f field when it builds an id
     * itself.
     */
    public final i1_2 client;

    public AnalyticsBridge(i1_2 client0) {
        client = client0;
    }

    @Override
    public final void setDefaultEventParameters(Bundle bundle) {
        i1_2 client0 = client;
        client0.b(new j1_2(client0, bundle, 0));
    }

    @Override
    public final void beginSession(String name) {
        i1_2 client0 = client;
        // n1_2 also serves endSession; only the last argument, 0 here and 1 there, tells the two
        // calls apart.
        client0.b(new n1_2(client0, name, 0));
    }

    @Override
    public final void endSession(String name) {
        i1_2 client0 = client;
        client0.b(new n1_2(client0, name, 1));
    }

    @Override
    public final void logEvent(String referrer, String event, Bundle params) {
        i1_2 client0 = client;
        client0.b(new s1_2(client0, referrer, event, params));
    }

    @Override
    public final String getAppInstanceId() {
        i1_2 client0 = client;
        t0_2 t0 = new t0_2();
        // All five single-value getters use o1_2, and this last argument, 1 here, is the only one
        // that differs among them.
        client0.b(new o1_2(client0, t0, 1));
        // No default is applied, so whatever g yields, null included, goes to the caller.
        return (String) t0_2.g(t0.d(500L), String.class);
    }

    @Override
    public final String getCurrentScreenClass() {
        i1_2 client0 = client;
        t0_2 t0 = new t0_2();
        client0.b(new o1_2(client0, t0, 2));
        return (String) t0_2.g(t0.d(500L), String.class);
    }

    @Override
    public final String getCurrentScreenName() {
        i1_2 client0 = client;
        t0_2 t0 = new t0_2();
        client0.b(new o1_2(client0, t0, 0));
        // Passes 50 to d, a tenth of what the other getters in this group pass.
        return (String) t0_2.g(t0.d(50L), String.class);
    }

    @Override
    public final String getGmpAppId() {
        i1_2 client0 = client;
        t0_2 t0 = new t0_2();
        client0.b(new o1_2(client0, t0, 4));
        return (String) t0_2.g(t0.d(500L), String.class);
    }

    @Override
    public final long generateEventId() {
        i1_2 client0 = client;
        t0_2 t0 = new t0_2();
        client0.b(new o1_2(client0, t0, 3));
        Long value = (Long) t0_2.g(t0.d(500L), Long.class);
        // Only a null from g takes this branch; a Long from the client is returned unchanged.
        if (value == null) {
            // no answer in time: build an id locally from a time-seeded random and a counter
            value = 0L;
            long seed = System.nanoTime() ^ System.currentTimeMillis();
            // The counter is incremented before use: if f was 4 it becomes 5, and the id is a
            // random long plus 5, wrapping on overflow.
            value += (new Random(seed)).nextLong() + (++client0.f);
        }
        return value;
    }

    @Override
    public final int getMaxUserProperties(String certName) {
        i1_2 client0 = client;
        t0_2 t0 = new t0_2();
        client0.b(new r1_2(client0, certName, t0));
        Integer value = (Integer) t0_2.g(t0.d(10000L), Integer.class);
        // A null falls back to 25; 10000 is the largest argument to d in this class.
        return value == null ? 25 : value;
    }

    @Override
    public final void setUserProperty(String fleigh, String name, Bundle value) {
        i1_2 client0 = client;
        // Same command type as getConditionalUserProperties, but with last argument 1 and a Bundle
        // where that method passes a t0_2.
        client0.b(new k1_2(client0, fleigh, name, value, 1));
    }

    @Override
    public final List getConditionalUserProperties(String errRef, String certName) {
        i1_2 client0 = client;
        t0_2 t0 = new t0_2();
        client0.b(new k1_2(client0, errRef, certName, t0, 0));
        List value = (List) t0_2.g(t0.d(5000L), List.class);
        // Callers never get null: a missing list becomes the immutable empty list.
        return value == null ? Collections.emptyList() : value;
    }

    /**
     * Returns only the Double, Long and String entries of the received bundle.
     */
    @Override
    public final Map getUserProperties(String context0, String errRef, boolean flag) {
        i1_2 client0 = client;
        t0_2 t0 = new t0_2();
        client0.b(new p1_2(client0, context0, errRef, flag, t0));
        Bundle bundle = t0.d(5000L);
        if (bundle == null || bundle.size() == 0)
            return Collections.emptyMap();
        Map resMap = new HashMap(bundle.size());
        for (Object key : bundle.keySet()) {
            Object value = bundle.get((String) key);
            // For a bundle holding a=1L, b=true and c="x" the map keeps a and c; Boolean, Integer,
            // Float and nested Bundle values are dropped.
            if (value instanceof Double ||
                    value instanceof Long ||
                    value instanceof String)
                resMap.put(key, value);
        }
        return resMap;
    }
}
