package records;

/**
 * Two values and a flag.
 */
public final class ParcelableRecord {
    public int firstValue;
    public int secondValue;
    public boolean flag;
}
