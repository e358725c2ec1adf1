/*
 * Lists a file's top-level MP4 boxes by taking jcodec's root atoms and copying each one's fourcc,
 * size and start offset into a BoxEntry, keeping jcodec's order.
 */
package media.mp4;

import java.io.IOException;
import java.util.ArrayList;

import org.jcodec.containers.mp4.MP4Util;

import zenvarix.FileByteChannel;

/**
 * Lists the top-level boxes of a file.
 */
public final class BoxReader {

    private BoxReader() {
    }

    public static ArrayList<BoxEntry> read(FileByteChannel channel) throws IOException {
        ArrayList<BoxEntry> entries = new ArrayList<>();
        for (MP4Util.Atom atom : MP4Util.getRootAtoms(channel)) {
            entries.add(new BoxEntry(atom.getHeader().getFourcc(), atom.getHeader().getSize(), atom.getOffset()));
        }
        return entries;
    }
}
