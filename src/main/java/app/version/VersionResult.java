package app.version;

/**
 * Which module version to load: comparison -1 the installed one, 1 the remote one, 0 none.
 */
public final class VersionResult {
    public int installedVersion;
    public int remoteVersion;
    public int comparison;
}
