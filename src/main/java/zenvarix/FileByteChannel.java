/*
 * Adapts a FileChannel to ReadWriteChannel by delegating each call to it; seek, setPosition and
 * truncate return this so calls can be chained, and setPosition just calls seek.
 */
package zenvarix;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public final class FileByteChannel implements ReadWriteChannel {

    public final FileChannel channel;

    public FileByteChannel(FileChannel channel0) {
        channel = channel0;
    }

    /**
     * FileChannel accepts a position beyond the end; the size changes only when a later write
     * reaches there.
     */
    public final FileByteChannel seek(long position) throws IOException {
        channel.position(position);
        return this;
    }

    @Override
    public final void close() throws IOException {
        channel.close();
    }

    @Override
    public final boolean isOpen() {
        return channel.isOpen();
    }

    @Override
    public final int read(ByteBuffer dst) throws IOException {
        return channel.read(dst);
    }

    @Override
    public final int write(ByteBuffer src) throws IOException {
        return channel.write(src);
    }

    @Override
    public final long position() throws IOException {
        return channel.position();
    }

    @Override
    public final FileByteChannel setPosition(long position) throws IOException {
        return seek(position);
    }

    @Override
    public final long size() throws IOException {
        return channel.size();
    }

    @Override
    public final FileByteChannel truncate(long size) throws IOException {
        // FileChannel shrinks the file only when size is smaller than it, and moves the position
        // back to size if it lay beyond.
        channel.truncate(size);
        return this;
    }

}
