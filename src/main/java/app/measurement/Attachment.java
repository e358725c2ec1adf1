/*
 * Holds measurement flag defaults as static constants; both flags default to true. The private
 * constructor keeps it from being instantiated.
 */
package app.measurement;

import java.util.ArrayList;
import java.util.List;

/**
 * Measurement flags with their defaults.
 */
public final class Attachment {
    public static final List entries = new ArrayList();
    public static final Boolean DEFERRED_LINK_FLAG = Boolean.TRUE;
    public static final Boolean ARRAY_VALUES = Boolean.TRUE;

    private Attachment() {
    }
}
