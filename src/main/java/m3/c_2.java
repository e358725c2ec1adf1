package m3;

import java.util.Map;

/**
 * A named set of components, by class.
 */
public final class c_2 {
    public final String name;
    public final Map components;

    public c_2(String name, Map components) {
        this.name = name;
        this.components = components;
    }
}
