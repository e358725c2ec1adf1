package com.google.android.gms.internal.measurement;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A stored set of event parameters with its time; c gives its stored form, one "name=value" line
 * each.
 */
public final class j3_2 {
    public final List<m3_2> params = new ArrayList<>();
    public long timestamp;

    public static i3_2 E() {
        return new i3_2();
    }

    public static void B(long time, j3_2 target) {
        target.timestamp = time;
    }

    public final byte[] c() {
        StringBuilder text = new StringBuilder();
        for (m3_2 param : params) {
            text.append(param.name).append('=').append(param.value).append('\n');
        }
        return text.toString().getBytes(StandardCharsets.UTF_8);
    }
}
