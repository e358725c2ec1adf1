package units;

import java.util.ArrayList;

/**
 * One array of an hvcC record: the NAL unit type, its flags and the NAL units (byte arrays).
 */
public final class NalUnit {
    public boolean forbidden;
    public boolean reservedFlag;
    public int unitType;
    public ArrayList payloads = new ArrayList();
}
