package app.report;

/**
 * A crash report's binary image: where a library is loaded, its size, name and uuid (may be null).
 */
public final class MemoryRegion {
    public final long baseAddress;
    public final long size;
    public final String name;
    public final String uuid;

    public MemoryRegion(long baseAddress, long size, String name, String uuid) {
        this.baseAddress = baseAddress;
        this.size = size;
        this.name = name;
        this.uuid = uuid;
    }
}
