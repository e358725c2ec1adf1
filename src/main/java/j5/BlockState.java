/*
 * Mutable holder of public fields with no behavior; position and length start at zero, and arrays
 * without initializers stay null until assigned.
 */
package j5;

public final class BlockState {
    public int indexG;
    public int indexH;
    public int[] intsK;
    public boolean[] boolsE;
    public int count;
    public int[] intsI;
    public int position = 0;
    public int length = 0;
    public boolean isActive;
    public boolean[] boolsL;
    public boolean[] boolsF;
    public boolean[] boolsJ;
    // Short-term reference picture set fields read by the HEVC SPS parser.
    public boolean[] usedByCurrPicFlags = new boolean[0], useDeltaFlags = new boolean[0];
    public int numNegativePics, numPositivePics;
    public int[] deltaPocS0Minus1, deltaPocS1Minus1;
    public boolean[] usedByCurrPicS0Flags, usedByCurrPicS1Flags;
}
