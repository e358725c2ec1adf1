package records;

import java.util.ArrayList;

/**
 * Two values, two arrays with their lengths, three flags and a list of items.
 */
public final class ParcelableIndexedRecord {
    public int firstValue;
    public int secondValue;
    public int firstLength;
    public int[] firstValues;
    public int secondLength;
    public int[] secondValues;
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
    public ArrayList items;
}
