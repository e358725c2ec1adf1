package util;

import java.util.Objects;

/**
 * Compares package names; two nulls are equal.
 */
public final class PackageNames {
    private PackageNames() {
    }

    public static boolean equalPackages(String a, String b) {
        return Objects.equals(a, b);
    }
}
