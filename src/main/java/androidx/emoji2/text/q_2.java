package androidx.emoji2.text;

import app.camera.sizes.ConfigStore;
import app.flatbuffer.TableReader;
import app.flatbuffer.TableSource;

/**
 * The metadata of one emoji: item index of the list its repository holds (repository.keys).
 */
public final class q_2 {
    public final ConfigStore repository;
    public final int index;

    public q_2(ConfigStore repository, int index) {
        this.repository = repository;
        this.index = index;
    }

    /**
     * The metadata item's table.
     */
    public final TableReader c() {
        return ((TableSource) repository.keys).vectorTable(6, index);
    }

    /**
     * The number of code points of the emoji (vector field 16 of the item).
     */
    public final int b() {
        return c().vectorLength(16);
    }

    public final int codepointAt(int i) {
        return c().vectorInt(16, i);
    }
}
