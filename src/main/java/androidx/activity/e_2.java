package androidx.activity;

/**
 * String building helpers.
 */
public final class e_2 {

    private e_2() {
    }

    public static String o(String first, String second) {
        return first + second;
    }

    public static String q(String first, int value, String second) {
        return first + value + second;
    }

    public static StringBuilder t(String start) {
        return new StringBuilder(start);
    }
}
