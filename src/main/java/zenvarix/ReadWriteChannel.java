/*
 * Joins the NIO byte, readable, writable and closeable channel interfaces with jcodec's
 * SeekableByteChannel into one type declaring nothing more.
 */
package zenvarix;

import java.io.Closeable;
import java.nio.channels.ByteChannel;
import java.nio.channels.Channel;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

public interface ReadWriteChannel extends
        ByteChannel, Channel, Closeable, ReadableByteChannel, WritableByteChannel, org.jcodec.common.io.SeekableByteChannel {

}
