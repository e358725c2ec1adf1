/*
 * Stores fields in a Parcel, each framed by a two-int header holding a size and a field id.
 * Writing goes through beginField, which uses the offsets map to find the previous header and
 * patch its size in. Reading goes through seekField, which hops from header to header between
 * position and endPosition. createChild gives the child the same three caches and adds two spaces
 * to its prefix.
 */
package parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.activity.e_2;
import collection.ValueMap;

public final class ParcelVersionedParcel extends ViewDimens {
    public final int startPosition;
    public final int endPosition;
    public int position;
    public final String prefix;
    public final Parcel parcel;
    public final SparseIntArray offsets = new SparseIntArray();
    /**
     * -1 means no field has been started yet, so the first beginField has no earlier header to
     * patch.
     */
    public int currentField = -1;
    /**
     * Id from the last header that seekField read, or -1 before any header has been read.
     */
    public int fieldId = -1;

    public ParcelVersionedParcel(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ValueMap(), new ValueMap(), new ValueMap());
    }

    public ParcelVersionedParcel(
            Parcel parcel,
            int start,
            int end,
            String prefix,
            ValueMap c,
            ValueMap r,
            ValueMap w
    ) {
        super(c, r, w);
        this.parcel = parcel;
        this.startPosition = start;
        this.endPosition = end;
        this.position = start;
        this.prefix = prefix;
    }

    @Override
    public final ParcelVersionedParcel createChild() {
        // A child opened before the parent has read anything keeps the parent's end; otherwise the
        // child ends at the parent's current position.
        int newEnd = this.position == this.startPosition
                ? this.endPosition
                : this.position;
        return new ParcelVersionedParcel(
                this.parcel,
                this.parcel.dataPosition(),
                newEnd,
                e_2.r(new StringBuilder(), prefix, "  "),
                readCache,
                writeCache,
                parcelizerCache
        );
    }

    /** Skips field headers until the requested id is reached or passed. */
    @Override
    public final boolean seekField(int fieldId) {
        while (position < endPosition) {
            if (this.fieldId == fieldId) return true;
            // Ids are compared as decimal strings, not as numbers. Seeking 9 while at 10 compares
            // "10" to "9", which is less than zero, so the loop keeps skipping.
            if (String.valueOf(this.fieldId).compareTo(String.valueOf(fieldId)) > 0) return false;
            parcel.setDataPosition(position);
            int skip = parcel.readInt();
            this.fieldId = parcel.readInt();
            // The header's size counts from the start of that header, so position lands on the
            // next header.
            position += skip;
        }
        return this.fieldId == fieldId;
    }

    /** Writes the size of the previous field back into its header, then starts a new field header. */
    @Override
    public final void beginField(int fieldId) {
        if (currentField >= 0) {
            int index = offsets.get(currentField);
            int position = parcel.dataPosition();
            parcel.setDataPosition(index);
            // The size written includes this header's own 8 bytes.
            parcel.writeInt(position - index);
            parcel.setDataPosition(position);
        }
        currentField = fieldId;
        this.offsets.put(fieldId, parcel.dataPosition());
        // The 0 size is overwritten only when a later beginField call runs.
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }
}
