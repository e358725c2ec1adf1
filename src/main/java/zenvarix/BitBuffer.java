/*
 * Reads and writes bit fields most significant bit first over a ByteBuffer, staging them in one
 * 32-bit int. Reading keeps cache left-aligned and shifts it as bits are taken, with bitCount
 * counting taken bits; at 32, fillCache loads the next big-endian word. Writing swaps the roles:
 * cache counts pending bits, bitCount holds them, and each full word goes out through writeInt,
 * the tail through flush. The two directions share these fields.
 */
package zenvarix;

import java.nio.ByteBuffer;

public final class BitBuffer {

    /**
     * Буфер в байтах
     */
    public final ByteBuffer buffer;

    /**
     * Кеш битов в Int (BE)
     */
    public int cache;

    /**
     * Бит в кеше
     */
    public int bitCount;

    /**
     * With i equal to 1 both fields start at 0, as the write methods need; otherwise both are -1
     * until wrap overwrites them.
     */
    public BitBuffer(int i, ByteBuffer buffer0) {
        if (i != 1) {
            bitCount = -1;
            cache = -1;
            buffer = buffer0;
            buffer0.position();
        } else {
            buffer = buffer0;
            buffer0.position();
        }
    }

    /**
     * Инциализация битового потока
     * @param buffer0 буфер ввода-вывода
     * @return Bit stream
     */
    public static BitBuffer wrap(ByteBuffer buffer0) {
        BitBuffer bitBuffer = new BitBuffer(0, buffer0);
        bitBuffer.cache = bitBuffer.fillCache();
        bitBuffer.bitCount = 0;
        return bitBuffer;
    }

    /**
     * Просмотр целых битов
     * @param count pre-read
     * @return big-endian value
     */
    public final int peekBits(int count) {
        if (count > 24)
            throw new IllegalArgumentException("Can not check more then 24 bit");
        // Each pass merges one byte just below the unread bits: bitCount 30 with count 8 puts it
        // in bits 22 to 29 and leaves bitCount at 22, with bytes past the end counting as zero.
        while (bitCount + count > 32) {
            bitCount -= 8;
            int nextByte = 0;
            if (buffer.hasRemaining())
                nextByte = buffer.get() & 0xFF;
            int shift = bitCount;
            cache |= nextByte << shift;
        }
        return cache >>> (32 - count);
    }

    public final void flush() {
        // Here cache counts pending bits and bitCount holds them; 12 pending bits round up to 2
        // bytes taken from the top of the word.
        int bytes = (cache + 7) >> 3;
        for (int index = 0; index < bytes; ++index) {
            buffer.put((byte) (bitCount >>> 24));
            bitCount <<= 8;
        }
    }

    public final void writeInt(int value) {
        buffer.put((byte) (value >>> 24));
        buffer.put((byte) (value >> 16));
        buffer.put((byte) (value >> 8));
        buffer.put((byte) value);
    }

    /**
     * Чтение одного бита
     * @return один бит
     */
    public final int readBit() {
        int bit = cache >>> 31;
        cache <<= 1;
        ++bitCount;
        // With the buffer exhausted the cache becomes 0 and bitCount moves past 32, so later calls
        // return 0.
        if (bitCount == 32) {
            cache = fillCache();
        }
        return bit;
    }

    /**
     * Заполнение кеша битов
     * @return Новый кеш со сдвигом
     */
    public final int fillCache() {
        if (buffer.remaining() >= 4) {
            bitCount -= 32;
            return ((buffer.get() & 0xFF) << 24)
                    | ((buffer.get() & 0xFF) << 16)
                    | ((buffer.get() & 0xFF) << 8)
                    | (buffer.get() & 0xFF);
        }
        // With 2 bytes left and bitCount 32 this gives 16, so only the two bytes placed at the top
        // count as unread.
        bitCount -= buffer.remaining() << 3;
        int value = (buffer.hasRemaining() ? (buffer.get() & 0xFF) : 0) << 8;
        value = (buffer.hasRemaining() ? (value | (buffer.get() & 0xFF)) : value) << 8;
        value = (buffer.hasRemaining() ? (value | (buffer.get() & 0xFF)) : value) << 8;
        return buffer.hasRemaining() ? (value | (buffer.get() & 0xFF)) : value;
    }

    /**
     * Чтение частичных битов
     * @param count [1,32]
     * @return Несколько битов
     */
    public final int readBits(int count) {
        if (count > 32)
            throw new IllegalArgumentException("Can not read more then 32 bit");
        int result = 0;
        // An exact fit also refills. Example bitCount 28, count 8: the 4 unread bits move up by 4,
        // a new word loads, and its top 4 bits fill the low end.
        if (bitCount + count > 31) {
            // cache was shifted left bitCount times, so this right-aligns the unread bits.
            int lastBits = (cache >>> bitCount);
            count -= (32 - bitCount);
            result = lastBits << count;
            bitCount = 32;
            cache = fillCache();
        }
        // Java takes int shift counts modulo 32, so with count 0 cache >>> 32 would return the
        // whole cache.
        if (count != 0) {
            result |= cache >>> (32 - count);
            cache <<= count;
            bitCount += count;
        }
        return result;
    }

    /**
     * @param count Bit to skip
     */
    public final void skipBits(int count) {
        // Example bitCount 10, count 100: 22 bits end the word, 9 bytes are skipped by position, a
        // word loads and its top 6 bits shift out.
        if (bitCount + count > 31) {
            count -= (32 - bitCount);
            bitCount = 32;
            if (count > 31) {
                int bytes = Math.min(count >> 3, buffer.remaining());
                buffer.position(buffer.position() + bytes);
                count -= bytes << 3;
            }
            cache = fillCache();
        }
        bitCount += count;
        cache <<= count;
    }

    /**
     * Запись одного бита
     * @param bit [01]
     */
    public final void writeBit(int bit) {
        int bits = bitCount | (bit << (31 - cache));
        bitCount = bits;
        ++cache;
        if (cache == 32) {
            writeInt(bits);
            cache = 0;
            bitCount = 0;
        }
    }

    /**
     * Записать несколько битов
     * Преоброзование в buffer
     * @param value intPart
     * @param count [1,32]
     */
    public final void writeBits(int value, int count) {
        if (count > 32)
            throw new IllegalArgumentException("Max 32 bit to write");
        // With 0 the mask below would shift by 32, which Java treats as 0, and keep every bit.
        if (count == 0)
            return;
        value &= (0xFFFFFFFF >>> (32 - count));
        // Fit case: with cache 20 and count 5 the value lands in bits 7 to 11.
        if (32 - cache >= count) {
            bitCount |= (value << (32 - cache - count));
            cache += count;
            if (cache == 32) {
                writeInt(bitCount);
                cache = 0;
                bitCount = 0;
            }
        } else {
            // the value does not fit: write the full word, keep the remaining bits
            int overflow = count - (32 - cache);
            bitCount |= (value >>> overflow);
            writeInt(bitCount);
            bitCount = (value << (32 - overflow));
            cache = overflow;
        }
    }

}
