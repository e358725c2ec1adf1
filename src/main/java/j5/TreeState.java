/*
 * Mutable holder of public fields with no behavior; every array field starts null and every scalar
 * starts at zero or false until assigned elsewhere.
 */
package j5;

public final class TreeState {

    public int depth;
    public int[][] table1;
    public int[][] table2;
    public int[][] table3;
    public int[] lengths;
    public int size;
    public int offset;
    public boolean hasData;
    public int bitCount;
    public int index2;
    public int index4;
    public int[][] table5;
    public int rank;
    public boolean[] flags1;
    public int index3;
    public int total;
    public int limit;
    public int marker;
    public int[][] table6;
    public int[][] table7;
    public int[] codes1;
    public int count1;
    public int[][] table4;
    public int count2;
    public int count3;
    public boolean[][] flags2D;
    public boolean isFinal;
    public int[] sizes;
    public int[] codes2;
    public boolean isReady;
    public boolean[] flagsA;
    public boolean isActive;
    public int position;
    public int index1;
    public boolean[] flagsB;
    public boolean[] flagsC;
    public int[][] tables;
    public boolean[][] visited2D;
    // HRD fields read by the HEVC SPS parser, per sub-layer and per CPB.
    public boolean[] fixedPicRateGeneralFlags, fixedPicRateWithinCvsFlags, lowDelayHrdFlags;
    /**
     * These two-dimensional arrays hold the per-sub-layer, per-CPB values named above. Unlike the
     * sub-layer arrays in ModelState, nothing here is allocated, so indexing them before the
     * parser creates them throws NullPointerException.
     */
    public int[][] nalBitRateValues, nalCpbSizeValues, nalCpbSizeDuValues, nalBitRateDuValues, vclBitRateValues,
            vclCpbSizeValues, vclCpbSizeDuValues, treeLengths2D;
}
