package coding;

public final class BundleResult {

    private BundleResult() {
    }

    /**
     * Maps a signed value to its Exp-Golomb code number: 1 -> 1, -1 -> 2, 2 -> 3, 0 -> 0.
     */
    public static int encodeSigned(int value) {
        return value > 0 ? 2 * value - 1 : -2 * value;
    }
}
