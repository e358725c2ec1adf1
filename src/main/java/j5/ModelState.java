/*
 * Mutable holder of public fields with no behavior, filled and read elsewhere. Fields under the
 * existing comment are allocated here with fixed sizes. The remaining arrays stay null, and the
 * scalars stay zero or false, until code assigns them, so readers of those fields must allow for
 * null.
 */
package j5;

public final class ModelState {
    public int countE;
    public boolean isFlagA;
    public boolean isFlagB;
    public boolean[] boolsN;
    public boolean[] boolsK;
    public boolean[] boolsO;
    public boolean[] boolsX;
    public boolean[] boolsM;
    public boolean isFlagV;
    public int countF;
    public int index;
    public boolean flagF;
    public boolean flagH;
    public int[] intsO;
    public boolean[] boolsR;
    public int[] intsU;
    public int[] intsT;
    public boolean[][] boolGrid;
    public boolean isFlagJ;
    public boolean flagG;
    public int[] intsL;
    public boolean[] boolsL;
    public int[] intsU2;
    public boolean[] boolsD;
    public boolean[] boolsN2;
    public boolean flagE;
    public boolean[] boolsP;
    public boolean isFlagW;
    public boolean[] boolsR2;
    public int countH;
    public int countG;
    public int kind;
    public boolean[] boolsT;
    public boolean isFlagI;
    public boolean isFlagD;
    public boolean isFlagC;
    public boolean[] boolsJ;
    public boolean[] boolsQ;
    public int[] intsV;
    public boolean isFlagZ;
    public boolean isFlagX;
    public boolean isFlagY;
    public boolean[] boolsS;
    public boolean[] boolsW;
    public boolean[] boolsS2;
    public boolean[] boolsK2;
    public int mode;
    public int[] intsM;
    public boolean isEnabled;
    public boolean[] boolsQ2;
    // Profile, tier and level fields read by the HEVC SPS parser.
    public boolean[] generalProfileCompatibilityFlags = new boolean[32];
    /**
     * Single-value counterparts of the per-sub-layer flag arrays below, describing the general
     * profile; all start false.
     */
    public boolean generalProgressiveSourceFlag, generalInterlacedSourceFlag, generalNonPackedConstraintFlag,
            generalFrameOnlyConstraintFlag, generalMax12bitConstraintFlag, generalMax10bitConstraintFlag,
            generalMax8bitConstraintFlag, generalMax422ChromaConstraintFlag, generalMax420ChromaConstraintFlag,
            generalMaxMonochromeConstraintFlag, generalIntraConstraintFlag, generalOnePictureOnlyConstraintFlag,
            generalLowerBitRateConstraintFlag, generalInbldFlag, generalReservedZeroBit;
    /**
     * A 34- or 43-bit field does not fit in a 32-bit int, so each is held as a high part and a low
     * part; the code that fills them decides how the bits are split.
     */
    public int generalReservedZero34BitsHigh, generalReservedZero34BitsLow, generalReservedZero43BitsHigh,
            generalReservedZero43BitsLow;
    /**
     * Indexed by sub-layer; with 8 slots, indexes 0 to 7 work and any larger index throws
     * ArrayIndexOutOfBoundsException.
     */
    public boolean[] subLayerProfilePresentFlags = new boolean[8], subLayerLevelPresentFlags = new boolean[8],
            subLayerTierFlags = new boolean[8], subLayerProgressiveSourceFlags = new boolean[8],
            subLayerInterlacedSourceFlags = new boolean[8], subLayerNonPackedConstraintFlags = new boolean[8],
            subLayerFrameOnlyConstraintFlags = new boolean[8], subLayerMax12bitConstraintFlags = new boolean[8],
            subLayerMax10bitConstraintFlags = new boolean[8], subLayerMax8bitConstraintFlags = new boolean[8],
            subLayerMax422ChromaConstraintFlags = new boolean[8], subLayerMax420ChromaConstraintFlags = new boolean[8],
            subLayerMaxMonochromeConstraintFlags = new boolean[8], subLayerIntraConstraintFlags = new boolean[8],
            subLayerOnePictureOnlyConstraintFlags = new boolean[8], subLayerLowerBitRateConstraintFlags = new boolean[8],
            subLayerInbldFlags = new boolean[8], subLayerReservedZeroBits = new boolean[8];
    /**
     * Per-sub-layer ints sized 8 like the flag arrays above, so the same index limit of 7 applies;
     * the reserved-zero high and low pairs split wide fields the same way the general ones do.
     */
    public int[] reservedZero2Bits = new int[8], subLayerProfileSpaces = new int[8], subLayerProfileIdcs = new int[8],
            subLayerLevelIdcs = new int[8], subLayerReservedZero34BitsHigh = new int[8],
            subLayerReservedZero34BitsLow = new int[8], subLayerReservedZero43BitsHigh = new int[8],
            subLayerReservedZero43BitsLow = new int[8];
}
