/*
 * Widens signed bytes, shorts and ints to their unsigned values by masking off sign extension.
 */
package input;

import java.nio.ByteBuffer;

/**
 * Reads unsigned big-endian values from a buffer.
 */
public final class ByteReader {

    private ByteReader() {
    }

    /**
     * For example, byte 0xFF yields 255, not -1.
     */
    public static int toUInt8(byte b) {
        return b & 0xff;
    }

    public static int readUInt16(ByteBuffer buffer) {
        return buffer.getShort() & 0xffff;
    }

    public static long readUInt32(ByteBuffer buffer) {
        return buffer.getInt() & 0xffffffffL;
    }
}
