package media.mp4;

import app.model.KeyedEntry;

/**
 * A top-level box of a file: its type and size, and the offset where it starts (also its key).
 */
public final class BoxEntry extends KeyedEntry {
    public final Head header;
    public final long offset;

    public BoxEntry(String type, long size, long offset) {
        super(offset);
        this.header = new Head(type, size);
        this.offset = offset;
    }

    /** Type and whole size of a box. */
    public static final class Head {
        public final String type;
        public final long size;

        Head(String type, long size) {
            this.type = type;
            this.size = size;
        }
    }
}
