package app.storage;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The directories crash reports are stored in.
 */
public final class FileStore {
    public Object sessionDirectory;
    public Object reportsDirectory;
    public Object invalidReportsDirectory;

    /**
     * A null array gives an empty list.
     */
    public static List asList(File[] files) {
        return files == null ? Collections.emptyList() : Arrays.asList(files);
    }
}
