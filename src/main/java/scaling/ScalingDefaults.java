/*
 * HEVC default scaling lists: the flat 4x4 list and the 8x8 intra and inter lists from the
 * standard, in up-right diagonal scan order.
 */
package scaling;

/**
 * HEVC default scaling lists: flat 4x4 and the 8x8 intra and inter lists.
 */
public final class ScalingDefaults {
    /**
     * 16 entries for 4x4 blocks, all 16, so every coefficient is scaled the same.
     */
    public static final int[] defaultList0 = {16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16};
    /**
     * 64 entries; the weights grow from 16 at low frequencies to 115 at the highest.
     */
    public static final int[] defaultList3 = {16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 17, 16, 17, 16, 17, 18, 17, 18,
            18, 17, 18, 21, 19, 20, 21, 20, 19, 21, 24, 22, 22, 24, 24, 22, 22, 24, 25, 25, 27, 30, 27, 25, 25, 29, 31,
            35, 35, 31, 29, 36, 41, 44, 41, 36, 47, 54, 54, 47, 65, 70, 65, 88, 88, 115};
    /**
     * This is the same array object as defaultList3, so a write through either one changes both.
     */
    public static final int[] defaultList6 = defaultList3;
    /**
     * The inter list, 64 entries that peak at 91.
     */
    public static final int[] defaultList7 = {16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 17, 17, 17, 17, 17, 18, 18, 18,
            18, 18, 18, 20, 20, 20, 20, 20, 20, 20, 24, 24, 24, 24, 24, 24, 24, 24, 25, 25, 25, 25, 25, 25, 25, 28, 28,
            28, 28, 28, 28, 33, 33, 33, 33, 33, 41, 41, 41, 41, 54, 54, 54, 71, 71, 91};

    private ScalingDefaults() {
    }
}
