package g3;

/**
 * The crash-reporting files: b is the directory.
 */
public final class b_2 {
    public Object b;
}
