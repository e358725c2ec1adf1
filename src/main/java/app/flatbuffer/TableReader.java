package app.flatbuffer;

import java.nio.ByteBuffer;

/**
 * A table of a flatbuffer: fields found through its vtable.
 */
public class TableReader {
    public final ByteBuffer buffer;
    public final int position;

    public TableReader(ByteBuffer buffer, int position) {
        this.buffer = buffer;
        this.position = position;
    }

    /**
     * The offset of the field at vtableOffset from the table start, or 0 when it is absent.
     */
    public final int fieldOffset(int vtableOffset) {
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }

    /**
     * The number of elements of the vector field at vtableOffset, 0 when absent.
     */
    public final int vectorLength(int vtableOffset) {
        int offset = fieldOffset(vtableOffset);
        if (offset == 0) {
            return 0;
        }
        int start = position + offset;
        return buffer.getInt(start + buffer.getInt(start));
    }

    /**
     * The table at index of the vector of tables at vtableOffset.
     */
    public final TableReader vectorTable(int vtableOffset, int index) {
        int start = position + fieldOffset(vtableOffset);
        int element = start + buffer.getInt(start) + 4 + index * 4;
        return new TableReader(buffer, element + buffer.getInt(element));
    }

    /**
     * The int at index of the int vector at vtableOffset.
     */
    public final int vectorInt(int vtableOffset, int index) {
        int start = position + fieldOffset(vtableOffset);
        return buffer.getInt(start + buffer.getInt(start) + 4 + index * 4);
    }
}
