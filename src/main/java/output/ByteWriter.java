package output;

import java.nio.ByteBuffer;

/**
 * Writes unsigned big-endian values to a buffer.
 */
public final class ByteWriter {

    private ByteWriter() {
    }

    public static void writeUInt16(int value, ByteBuffer buffer) {
        buffer.put((byte) ((value >> 8) & 0xff));
        buffer.put((byte) (value & 0xff));
    }
}
