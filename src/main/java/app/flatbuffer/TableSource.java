package app.flatbuffer;

import java.nio.ByteBuffer;

/**
 * The root table of a flatbuffer: the list of emoji metadata items (vector field 6).
 */
public final class TableSource extends TableReader {
    public TableSource(ByteBuffer buffer) {
        super(buffer, buffer.getInt(buffer.position()) + buffer.position());
    }
}
