package app.io;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;

import org.jcodec.common.io.NIOUtils;

import zenvarix.FileByteChannel;

/**
 * Channel helpers for reading boxes of a file.
 */
public final class ClockUtil {

    private ClockUtil() {
    }

    /** Reads size bytes from the channel's position into a new buffer. */
    public static ByteBuffer readBuffer(ReadableByteChannel channel, int size) throws IOException {
        return NIOUtils.fetchFromChannel(channel, size);
    }

    public static void closeQuietly(Closeable closeable) {
        NIOUtils.closeQuietly(closeable);
    }

    public static FileByteChannel openChannel(File file) throws FileNotFoundException {
        return new FileByteChannel(new FileInputStream(file).getChannel());
    }
}
