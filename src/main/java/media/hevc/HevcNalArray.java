/*
 * Holds one NAL array of the configuration record: its NAL type, its completeness and reserved
 * bits, and a list of unit byte arrays. equals and hashCode compare units by their bytes, so
 * copies with equal content match even when they are different objects.
 */
package media.hevc;

import androidx.activity.e_2;

import strings.array.ArrayText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ListIterator;

public final class HevcNalArray {
    public boolean arrayCompleteness;
    public int nalUnitType;
    public boolean reserved;
    public ArrayList nalUnits;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so a subclass instance is never equal.
        if (obj == null || HevcNalArray.class != obj.getClass()) {
            return false;
        }
        HevcNalArray other = (HevcNalArray) obj;
        if (this.arrayCompleteness != other.arrayCompleteness) {
            return false;
        }
        if (this.nalUnitType != other.nalUnitType) {
            return false;
        }
        if (this.reserved != other.reserved) {
            return false;
        }
        // Units are compared pairwise by content, and a null unit matches only null.
        ListIterator iterator = this.nalUnits.listIterator();
        ListIterator iterator2 = other.nalUnits.listIterator();
        while (iterator.hasNext() && iterator2.hasNext()) {
            byte[] nextIterator1 = (byte[]) iterator.next();
            byte[] nextIterator2 = (byte[]) iterator2.next();
            if (nextIterator1 == null) {
                if (nextIterator2 != null) {
                    return false;
                }
            } else if (!Arrays.equals(nextIterator1,nextIterator2)) {
                return false;
            }
        }
        // Equal only if both lists ran out together, so a list that is a prefix of the other is
        // unequal.
        return !iterator.hasNext() && !iterator2.hasNext();
    }

    @Override
    public final int hashCode() {
        // Type, reserved and completeness are folded together with factor 31, and deepHashCode
        // hashes the unit bytes by content so the hash agrees with equals.
        return  (  this.nalUnitType
                + (31 * ((this.reserved ? 1 : 0)
                + (31 * (this.arrayCompleteness ? 1 : 0)))))
                * 31 + (this.nalUnits != null ? Arrays.deepHashCode(this.nalUnits.toArray()) : 0);
    }

    @Override
    public final String toString() {
        String str = "Array {\nnal_unit_type=" + nalUnitType + "\nreserved=" + this.reserved + "\narray_completeness=" + this.arrayCompleteness + "" + this.nalUnits.size() + "\nbytes=[";
        Iterator iterator = this.nalUnits.iterator();
        while (iterator.hasNext()) {
            byte[] nextBytes = (byte[]) iterator.next();
            // Every byte of every unit goes into one shared bytes list, each formatted with
            // ArrayText.BYTE_FORMAT and followed by a space.
            for (byte b : nextBytes) {
                str = e_2.t(str).append(String.format(ArrayText.BYTE_FORMAT, new Object[]{Byte.valueOf(b)})).append(" ").toString();
            }
        }
        return e_2.o(e_2.o(str, "]"), "\n}");
    }
}
