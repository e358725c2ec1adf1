/*
 * Checks and reads the fields of a tagged parcel object. A caller gets the object's end from
 * readObjectHeader, reads a header int for each field, and then calls a typed reader or
 * skipUnknownField with that header. Each reader takes the field size from the header, and
 * finishObjectHeader then checks that the position landed exactly on the end. Every reader needs
 * the position to sit just after the header, because readSize may read an extended size int there.
 */
package reader;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the tagged-field parcel form: an object header (id 20293 and the object's size), then
 * fields, each a header (id in the low 16 bits, size in the high 16 bits, or 0xFFFF and the size
 * in the next int) and its payload.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static int readSize(Parcel parcel, int header) {
        // Header 0x00080003 gives size 8. If the top 16 bits are all ones, the size is in the next
        // int instead, and this consumes it.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }

    /**
     * Reads the object header and returns the position where the object ends.
     */
    public static int readObjectHeader(Parcel parcel) {
        // The size is read before the id is checked, so a bad header still moves the position past
        // its size.
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // The char cast keeps only the low 16 bits, the id, and ignores the size half.
        if ((char) header != 20293) {
            throw new IllegalStateException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        // end < start catches int overflow of start + size; the other test rejects sizes that run
        // past the parcel's data.
        if (end < start || end > parcel.dataSize()) {
            throw new IllegalStateException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    public static void finishObjectHeader(Parcel parcel, int end) {
        // Fails when the fields read too much or too little, since the position must equal end
        // exactly.
        if (parcel.dataPosition() != end) {
            throw new IllegalStateException("Overread allowed size end=" + end);
        }
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        // Jumps over the payload without reading it, so fields of unknown id are passed over.
        parcel.setDataPosition(parcel.dataPosition() + readSize(parcel, header));
    }

    public static void validateSize(Parcel parcel, int size, int expected) {
        // Fixed-size fields must declare their exact width, for example 4 for int and boolean and
        // 8 for long.
        if (size != expected) {
            throw new IllegalStateException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")");
        }
    }

    private static void expectSize(Parcel parcel, int header, int expected) {
        validateSize(parcel, readSize(parcel, header), expected);
    }

    public static int readInt(Parcel parcel, int header) {
        expectSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static long readLong(Parcel parcel, int header) {
        expectSize(parcel, header, 8);
        return parcel.readLong();
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        expectSize(parcel, header, 4);
        // Any non-zero int reads as true.
        return parcel.readInt() != 0;
    }

    public static String readString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int position = parcel.dataPosition();
        // Size 0 marks an absent value: null is returned and nothing is read.
        if (size == 0) {
            return null;
        }
        String value = parcel.readString();
        // Sets the position to the declared end whatever readString used up, so padding or extra
        // data is skipped.
        parcel.setDataPosition(position + size);
        return value;
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle value = parcel.readBundle();
        parcel.setDataPosition(position + size);
        return value;
    }

    public static IBinder readBinder(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder value = parcel.readStrongBinder();
        parcel.setDataPosition(position + size);
        return value;
    }

    public static Object readParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSize(parcel, header);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        // The creator reads straight from the parcel, and the reset below puts the position on the
        // declared size.
        Object value = creator.createFromParcel(parcel);
        parcel.setDataPosition(position + size);
        return value;
    }

    public static Object[] readTypedArray(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSize(parcel, header);
        int position = parcel.dataPosition();
        if (size == 0) {
            return null;
        }
        Object[] value = parcel.createTypedArray(creator);
        parcel.setDataPosition(position + size);
        return value;
    }
}
