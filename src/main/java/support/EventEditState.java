package support;

import java.util.ArrayList;
import java.util.List;

/**
 * An event being edited: as it came, as it is now, and the events added beside it.
 */
public final class EventEditState {
    public Object original;
    public Object current;
    public final List added = new ArrayList();
}
