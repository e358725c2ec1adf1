/*
 * Moves event data between Bundle, map and Event forms. toMap copies a Bundle into a HashMap and
 * recurses into nested bundles only when asked. toEvent rebuilds an Event from an edited event's
 * parameter map, and setValue writes a parameter's value field.
 */
package core;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.c_2;
import com.google.android.gms.internal.measurement.m3_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Converts events and their parameters between the service's forms.
 */
public final class EventConverter {
    public final void setValue(m3_2 param, Object value) {
        param.value = value;
    }

    /**
     * The bundle's values by name; nested bundles too when deep.
     */
    public static HashMap toMap(Bundle bundle, boolean deep) {
        HashMap map = new HashMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // With deep false, a nested Bundle is stored as the Bundle itself; with deep true, it
            // also becomes a HashMap, at any depth.
            map.put(key, deep && value instanceof Bundle ? toMap((Bundle) value, true) : value);
        }
        return map;
    }

    public static Event toEvent(c_2 edited) {
        Bundle bundle = new Bundle();
        for (Object entry : edited.params.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            Object value = e.getValue();
            if (value instanceof Long) {
                bundle.putLong((String) e.getKey(), (Long) value);
            } else if (value instanceof Double) {
                bundle.putDouble((String) e.getKey(), (Double) value);
            } else if (value != null) {
                bundle.putString((String) e.getKey(), value.toString());
            }
        }
        // The origin is always "app", whatever the edited event carried.
        return new Event(edited.a, new EventParams(bundle), "app", edited.timestamp);
    }
}
