/*
 * Raw Comparator whose kind picks the rule: kind 0 orders android.util.Size objects by pixel area
 * with height as tie-break, and every other kind orders Strings by their natural order. Arguments
 * are cast without checks, so objects of the wrong type for the chosen kind throw
 * ClassCastException.
 */
package app.camera2;

import android.util.Size;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;
    public SortComparator(int kind) {
        this.kind = kind;
    }

    /**
     * Every kind gives the same result, String.compareTo, which is case-sensitive and compares
     * UTF-16 code units, so "Z" sorts before "a". A null argument throws NullPointerException.
     */
    public final int compareStrings(String string1, String string2) {
        switch (kind) {
            case 1: {
                return string1.compareTo(string2);
            }
            case 2: {
                return string1.compareTo(string2);
            }
            case 3: {
                return string1.compareTo(string2);
            }
            case 4: {
                return string1.compareTo(string2);
            }
            case 5: {
                return string1.compareTo(string2);
            }
            case 6: {
                return string1.compareTo(string2);
            }
            case 7: {
                return string1.compareTo(string2);
            }
            case 8: {
                return string1.compareTo(string2);
            }
            case 9: {
                return string1.compareTo(string2);
            }
            default: {
                return string1.compareTo(string2);
            }
        }
    }

    @Override
    public final int compare(Object object1, Object object2) {
        switch (kind) {
            case 0: {
                Size size1 = (Size) object1;
                Size size2 = (Size) object2;
                // The key is width × height + height, so equal areas are split by height:
                // 1920x1080 gives 2,074,680 and 1080x1920 gives 2,075,520, which puts the taller
                // size after the wider one.
                int size1Pixels = size1.getWidth() * size1.getHeight() + size1.getHeight();
                int size2Pixels = size2.getHeight() * size2.getWidth() + size2.getHeight();
                // Keys are compared, not subtracted, so the result is only ever -1, 0 or 1.
                if (size1Pixels > size2Pixels) {
                    return 1;
                } else {
                    if (size1Pixels < size2Pixels) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            }
            case 1: {
                // Kinds 1 to 9 and any other value all defer to compareStrings with the same
                // String casts.
                return compareStrings((String) object1, (String) object2);
            }
            case 2: {
                return compareStrings((String) object1, (String) object2);
            }
            case 3: {
                return compareStrings((String) object1, (String) object2);
            }
            case 4: {
                return compareStrings((String) object1, (String) object2);
            }
            case 5: {
                return compareStrings((String) object1, (String) object2);
            }
            case 6: {
                return compareStrings((String) object1, (String) object2);
            }
            case 7: {
                return compareStrings((String) object1, (String) object2);
            }
            case 8: {
                return compareStrings((String) object1, (String) object2);
            }
            case 9: {
                return compareStrings((String) object1, (String) object2);
            }
            default: {
                return compareStrings((String) object1, (String) object2);
            }
        }
    }
}
