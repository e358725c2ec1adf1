package app.metadata;

import app.camera.sizes.ConfigStore;
import app.edit.BoxCallback;

import java.util.Map;

import org.jcodec.containers.mp4.boxes.Header;
import org.jcodec.containers.mp4.boxes.MetaBox;
import org.jcodec.containers.mp4.boxes.MovieBox;
import org.jcodec.containers.mp4.boxes.NodeBox;
import org.jcodec.containers.mp4.boxes.UdtaMetaBox;

/**
 * Writes a metadata file's items into a movie header: its keyed items (file.keys) into the movie's
 * "meta" box and its user-data items (file.values) into "udta/meta", creating the boxes when
 * missing. Mode 0 edits a file and 1 a descriptor; the edit is the same.
 */
public final class MetadataEditCallback implements BoxCallback {
    public final ConfigStore file;
    public final int mode;

    public MetadataEditCallback(ConfigStore file, int mode) {
        this.file = file;
        this.mode = mode;
    }

    /**
     * A fragmented movie gets no metadata edit.
     */
    @Override
    public void begin() {
    }

    @Override
    public void skip(MovieBox movieBox) {
        apply(movieBox);
    }

    /**
     * An empty map leaves its box as it is.
     */
    public void apply(MovieBox movie) {
        Map keyed = (Map) this.file.keys;
        Map userData = (Map) this.file.values;
        MetaBox meta = NodeBox.findFirst(movie, MetaBox.class, MetaBox.fourcc());
        MetaBox userMeta = NodeBox.findFirstPath(movie, MetaBox.class, new String[] {"udta", MetaBox.fourcc()});
        if (keyed != null && !keyed.isEmpty()) {
            if (meta == null) {
                meta = MetaBox.createMetaBox();
                movie.add(meta);
            }
            meta.setKeyedMeta(keyed);
        }

        if (userData != null && !userData.isEmpty()) {
            if (userMeta == null) {
                userMeta = UdtaMetaBox.createUdtaMetaBox();
                NodeBox udta = NodeBox.findFirst(movie, NodeBox.class, "udta");
                if (udta == null) {
                    udta = new NodeBox(Header.createHeader("udta", 0L));
                    movie.add(udta);
                }
                udta.add(userMeta);
            }
            userMeta.setItunesMeta(userData);
        }
    }
}
