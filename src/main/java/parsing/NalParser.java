/*
 * Writes and reads unsigned Exp-Golomb codes on a BitBuffer, and turns signed Java bytes and
 * ByteBuffer reads into unsigned values by masking.
 */
package parsing;

import java.nio.ByteBuffer;

import zenvarix.BitBuffer;

/**
 * Bit and byte helpers for NAL unit headers and parameter sets.
 */
public final class NalParser {

    private NalParser() {
    }

    public static void putBits(BitBuffer out, int value, int count) {
        out.writeBits(value, count);
    }

    /**
     * Unsigned Exp-Golomb code.
     */
    public static void putUe(BitBuffer out, int value) {
        // The value is read as unsigned, so the code runs from 1 to 2^32 and needs a long; for
        // example, value 3 gives code 4, binary 100.
        long code = (value & 0xffffffffL) + 1;
        int bits = 64 - Long.numberOfLeadingZeros(code);
        // The prefix has one zero fewer than the code's bit length, so value 3 is written as 00
        // and then 100.
        out.writeBits(0, bits - 1);
        // Only value 0xFFFFFFFF has a 33-bit code, 2^32, so it is written as its top bit and then
        // the low 32 bits.
        if (bits > 32) {
            out.writeBits((int) (code >>> 32), bits - 32);
            out.writeBits((int) code, 32);
        } else {
            out.writeBits((int) code, bits);
        }
    }

    public static int readUe(BitBuffer in) {
        int zeros = 0;
        while (in.readBit() == 0 && zeros < 32) {
            zeros++;
        }
        // readBit has already used up the terminating 1; for 00100, zeros is 2 and the suffix 00
        // adds 0, so the result is 2^2 - 1 = 3.
        return zeros == 0 ? 0 : (int) ((1L << zeros) - 1 + (in.readBits(zeros) & 0xffffffffL));
    }

    public static int readUnsignedByte(byte b) {
        return b & 0xff;
    }

    public static long readUint32(ByteBuffer in) {
        return in.getInt() & 0xffffffffL;
    }

    /**
     * Reads an unsigned 16-bit big-endian value.
     */
    public static int readInt32(ByteBuffer in) {
        return in.getShort() & 0xffff;
    }
}
