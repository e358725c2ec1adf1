/*
 * Plain mutable holder of decoder flags, integers, arrays and two-dimensional tables, with no
 * methods or checks of its own.
 */
package video.hevc;

public final class DecoderState {
    /**
     * Every array and table stays null until assigned, while flags start false and integers start
     * at 0, so a reader cannot assume any table has been allocated.
     */
    public int[][] eighthTable;
    public boolean[][] secondFlagTable;
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
    public int firstValue;
    public int secondValue;
    public boolean fourthFlag;
    public int thirdValue;
    public int fourthValue;
    public int fifthValue;
    public int sixthValue;
    public int seventhValue;
    public int eighthValue;
    public int ninthValue;
    public boolean[] firstFlagArray;
    public boolean[] secondFlagArray;
    public int[] firstValueArray;
    public boolean[] thirdFlagArray;
    public int[] secondValueArray;
    public int[][] firstTable;
    public int[][] secondTable;
    public int[][] thirdTable;
    public int[][] fourthTable;
    public boolean[][] firstFlagTable;
    public int[][] fifthTable;
    public int[][] sixthTable;
    public int[][] seventhTable;
}
