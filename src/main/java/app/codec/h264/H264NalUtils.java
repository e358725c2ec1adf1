/*
 * Splits an Annex B H.264 byte stream into NAL units, reads the avcC decoder configuration from an
 * MP4 video sample entry, and removes emulation-prevention bytes in place. sliceFromStartCode
 * first moves past the first 00 00 01 start code. It then returns a slice that runs up to the next
 * start code and leaves the buffer positioned on that start code, so repeated calls walk through
 * successive NAL units. Array-backed buffers are scanned directly over the backing array; other
 * buffers are scanned through get() with a rolling 24-bit window.
 */
package app.codec.h264;

import java.nio.Buffer;

import org.jcodec.codecs.h264.mp4.AvcCBox;
import org.jcodec.containers.mp4.boxes.Box;
import org.jcodec.containers.mp4.boxes.Header;
import org.jcodec.containers.mp4.boxes.NodeBox;
import org.jcodec.containers.mp4.boxes.VideoSampleEntry;

public abstract class H264NalUtils {

    /**
     * Returns null when no bytes remain after the first start code; when no later start code
     * exists, the slice runs to the end of the buffer.
     */
    public static java.nio.ByteBuffer sliceFromStartCode(java.nio.ByteBuffer byteBuffer) {
        java.nio.ByteBuffer byteBuffer2;

        // skip past the first 00 00 01 start code
        if (byteBuffer.hasRemaining()) {
            // Starting at -1 sets every bit, so the low 24 bits can equal 1 only after three real
            // bytes 00 00 01 have been shifted in.
            int i = -1;
            while (true) {

                if (!byteBuffer.hasRemaining())
                    break;

                int i2 = (i << 8) | byteBuffer.get() & 0xFF;

                i = i2;

                if ((i2 & 0xFFFFFF) == 1) {
                    ((Buffer) byteBuffer).position(byteBuffer.position());
                    break;
                }
            }
        }

        int i4;

        if (byteBuffer.hasArray()) {


            java.nio.ByteBuffer sliceToReturn = null;

            if (byteBuffer.hasRemaining()) {
                int position = byteBuffer.position();
                sliceToReturn  = byteBuffer.slice();
                sliceToReturn.order(java.nio.ByteOrder.BIG_ENDIAN);
                byte[] array = byteBuffer.array();
                // These are indexes into the backing array, so arrayOffset is added to the
                // buffer-relative position and limit.
                int limit = byteBuffer.limit() + byteBuffer.arrayOffset();
                int i7 = position + byteBuffer.arrayOffset();


                // stride of 3: any start code has a 0 or 1 byte in every 3-byte window
                while (i7 < limit) {
                    byte b2 = array[i7];

                    // If this byte is neither 0 nor 1, no start code can end at i7, i7+1 or i7+2,
                    // so three bytes are skipped at once.
                    if (!((b2 & 0xFE) == 0)) {
                        i4 = i7 + 3;
                        i7 = i4;
                    } else {
                        while (b2 == 0 && ++i7 < limit) {
                            b2 = array[i7];
                        }


                        // The check on i7 - 2 keeps the two preceding zeros inside the slice, so a
                        // start code is never matched across the slice start.
                        if (b2 != 1 || i7 < position + byteBuffer.arrayOffset() + 2 || array[i7 - 1] != 0 || array[i7 - 2] != 0) {


                            i4 = i7 + 3;
                            i7 = i4;

                        } else {
                            // A fourth zero before the start code means the 4-byte form; for
                            // example, with 00 00 00 01 at offsets 10 to 13, i7 is 13, i8 is 4,
                            // and the position becomes 10.
                            int i8 = (i7 < position + byteBuffer.arrayOffset() + 3 || array[i7 - 3] != 0) ? 3 : 4;

                            ((Buffer) byteBuffer).position(((i7 + 1) - byteBuffer.arrayOffset()) - i8);
                            ((Buffer) sliceToReturn).limit(byteBuffer.position() - position);

                            return sliceToReturn;
                        }
                    }


                }


                ((Buffer) byteBuffer).position(byteBuffer.limit());
            }

            byteBuffer2 = sliceToReturn;


        } else {
            java.nio.ByteBuffer sliceToReturn = null;
            if (byteBuffer.hasRemaining()) {
                int position2 = byteBuffer.position();
                sliceToReturn = byteBuffer.slice();
                sliceToReturn.order(java.nio.ByteOrder.BIG_ENDIAN);

                int i11 = -1;
                while (true) {

                    if (!byteBuffer.hasRemaining())
                        break;

                    // If the whole 32-bit window equals 1, the bytes read were 00 00 00 01, so the
                    // position backs up 4 bytes instead of 3.
                    int i12 = (i11 << 8) | byteBuffer.get() & 0xFF;
                    i11 = i12;
                    if ((i12 & 0xFFFFFF) == 1) {
                        ((Buffer) byteBuffer).position(byteBuffer.position() - (i11 == 1 ? 4 : 3));
                        ((Buffer) sliceToReturn).limit(byteBuffer.position() - position2);


                        break;
                    }

                }
            }
            byteBuffer2 = sliceToReturn;
        }

        return byteBuffer2;
    }


    /**
     * An avcC child that is not already an AvcCBox is parsed from its raw leaf data; duplicate()
     * leaves the leaf's own buffer position untouched.
     */
    public static AvcCBox findAvcCBox(VideoSampleEntry videoSampleEntry) {
        Box matchingChild = NodeBox.findFirst(videoSampleEntry, Box.class, "avcC");
        if (!(matchingChild instanceof AvcCBox)) {
            java.nio.ByteBuffer data = ((Box.LeafBox) matchingChild).getData().duplicate().duplicate();
            AvcCBox avcCBox = new AvcCBox(new Header("avcC"));
            avcCBox.parse(data);
            return avcCBox;
        }
        return (AvcCBox) matchingChild;
    }

    /**
     * Uses two duplicate views of the same bytes to compact them, dropping each 03 that follows 00
     * 00, then lowers the limit; for example, 00 00 03 01 becomes 00 00 01. The position is left
     * unchanged.
     */
    static public final void stripEmulationBytes(java.nio.ByteBuffer nal) {

        if (nal.remaining() < 2) {
            return;
        }
        java.nio.ByteBuffer source = nal.duplicate();
        java.nio.ByteBuffer dest = nal.duplicate();
        byte b1 = source.get();
        dest.put(b1);
        byte b2 = source.get();
        dest.put(b2);
        while (source.hasRemaining()) {
            byte b3 = source.get();
            if (b1 != 0 || b2 != 0 || b3 != 3) {
                dest.put(b3);
            }
            b1 = b2;
            b2 = b3;
        }
        ((Buffer) nal).limit(dest.position());
    }
}
