package com.google.android.gms.internal.measurement;

/**
 * One stored event parameter: its name and value.
 */
public final class m3_2 {
    public String name;
    public Object value;

    public final void g(String newName) {
        name = newName;
    }
}
