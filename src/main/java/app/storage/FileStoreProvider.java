package app.storage;

import java.io.File;
import java.util.List;

/**
 * Gives the file store and deletes its files.
 */
public final class FileStoreProvider {
    public FileStore fileStore;

    public static void deleteFiles(List files) {
        for (Object file : files) {
            ((File) file).delete();
        }
    }
}
