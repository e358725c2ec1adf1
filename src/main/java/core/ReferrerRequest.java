package core;

/**
 * A request for the install referrer of a package.
 */
public final class ReferrerRequest {
    public final ReferrerConnection connection;
    public final String packageName;

    public ReferrerRequest(ReferrerConnection connection, String packageName) {
        this.connection = connection;
        this.packageName = packageName;
    }
}
