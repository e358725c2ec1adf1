/*
 * Reads and writes the body of an HEVC decoder configuration record as a jcodec Box. parse reads
 * bit-packed profile, level and format fields, then a counted list of NAL arrays into nalArrays;
 * doWrite emits the same layout, and estimateSize predicts how many bytes that takes. Parameter
 * sets placed in vpsNals, spsNals and ppsNals are never filled by parse; on write they are
 * appended as extra arrays of NAL type 32, 33 and 34, and estimateSize counts them the same way.
 * The four boolean constraint flags mirror bits 44 to 47 of the 48-bit
 * generalConstraintIndicatorFlags.
 */
package media.hevc;

import androidx.activity.e_2;
import androidx.core.graphics.drawable.MT.CameraPipelineStrings;

import input.ByteReader;

import output.ByteWriter;

import strings.record.RecordText;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jcodec.containers.mp4.boxes.Box;
import org.jcodec.containers.mp4.boxes.Header;

import util.TextBuilder;

public final class HevcDecoderConfigRecord extends Box {
    public int bitDepthChromaMinus8;
    public int bitDepthLumaMinus8;
    public int chromaFormatIdc;
    public int configurationVersion;
    public int constantFrameRate;
    public boolean generalFrameOnlyConstraintFlag;
    public boolean generalInterlacedSourceFlag;
    public boolean generalNonPackedConstraintFlag;
    public boolean generalProgressiveSourceFlag;
    public long generalProfileCompatibilityFlags;
    public int generalLevelIdc;
    public int generalProfileIdc;
    public int generalProfileSpace;
    public boolean generalTierFlag;
    public int lengthSizeMinusOne;
    public int minSpatialSegmentationIdc;
    /**
     * Filled by parse or by callers; each HevcNalArray holds one NAL type and its raw unit bytes.
     */
    public ArrayList nalArrays;
    public int avgFrameRate;
    public int numTemporalLayers;
    public int parallelismType;
    public int reserved1;
    public int reserved2;
    public int reserved3;
    public int reserved4;
    public int reserved5;
    public boolean temporalIdNested;

    /**
     * Buffers whose backing arrays are written whole as NAL units; parse never fills these three
     * lists.
     */
    public List vpsNals;
    public List spsNals;
    public List ppsNals;

    /**
     * A 48-bit value: doWrite writes bits 0 to 47 as six bytes and parse rebuilds it from them.
     */
    public long generalConstraintIndicatorFlags;

    /**
     * Reserved fields start with every bit set for their width (15 is 4 bits, 63 is 6 bits, 31 is
     * 5 bits), so a new record writes ones there; parse overwrites them with the bytes it reads.
     */
    public HevcDecoderConfigRecord(Header header) {
        super(header);
        reserved1 = 15;
        reserved2 = 63;
        reserved3 = 63;
        reserved4 = 31;
        reserved5 = 31;
        nalArrays = new ArrayList();
        vpsNals = new ArrayList();
        spsNals = new ArrayList();
        ppsNals = new ArrayList();
    }

    /**
     * Writes the fields in exactly the order that parse reads them; each put throws
     * BufferOverflowException if the buffer runs out of room.
     */
    @Override
    public final void doWrite(ByteBuffer byteBuffer) {
        // Throughout, the & 255 masks and byte casts keep only the low 8 bits of each int field.
        byteBuffer.put((byte) (this.configurationVersion & 255));
        // Packs profile space into bits 6 and 7, the tier flag as 32 and the profile idc below it;
        // for example, space 1 with tier set and idc 2 gives 64 + 32 + 2 = 98.
        byteBuffer.put((byte) ((this.generalProfileSpace << 6)
                + (this.generalTierFlag ? 32 : 0)
                + (this.generalProfileIdc & 255)));
        // The cast keeps the low 32 bits of the compatibility flags, which go out as four bytes.
        byteBuffer.putInt((int) this.generalProfileCompatibilityFlags);
        // Works on a local copy, so ORing in the booleans does not change the stored flags.
        long generalConstraintIndicatorFlags = this.generalConstraintIndicatorFlags;
        // Bit 44 (2^44) carries frame-only, bit 45 non-packed, bit 46 interlaced and bit 47
        // progressive, the same positions parse reads them from.
        if (this.generalFrameOnlyConstraintFlag) {
            generalConstraintIndicatorFlags |= 17592186044416L;
        }
        if (this.generalNonPackedConstraintFlag) {
            generalConstraintIndicatorFlags |= 35184372088832L;
        }
        if (this.generalInterlacedSourceFlag) {
            generalConstraintIndicatorFlags |= 70368744177664L;
        }
        if (this.generalProgressiveSourceFlag) {
            generalConstraintIndicatorFlags |= 140737488355328L;
        }
        // Masking to 2^48 − 1 and shifting right by 32 leaves bits 32 to 47 as a 16-bit value;
        // with only progressive set, this is 0x8000.
        ByteWriter.writeUInt16((int) ((generalConstraintIndicatorFlags & 281474976710655L) >> 32), byteBuffer);
        // The low 32 bits follow, making the 48-bit field six bytes in total.
        byteBuffer.putInt((int) (generalConstraintIndicatorFlags & 4294967295L));
        byteBuffer.put((byte) (this.generalLevelIdc & 255));
        // reserved1 fills the top 4 bits and minSpatialSegmentationIdc the low 12; with the
        // defaults 15 and 0, this writes 0xF000.
        ByteWriter.writeUInt16((this.reserved1 << 12) + this.minSpatialSegmentationIdc, byteBuffer);
        // Addition binds tighter than &, so the whole sum is masked; reserved2 of 63 shifted by 2
        // gives 252, plus a 2-bit parallelismType.
        byteBuffer.put((byte) ((this.reserved2 << 2) + this.parallelismType & 255));
        byteBuffer.put((byte) ((this.reserved3 << 2) + this.chromaFormatIdc & 255));
        // Same scheme with a 3-bit value: reserved4 of 31 shifted by 3 is 248, so
        // bitDepthLumaMinus8 of 2 writes 250.
        byteBuffer.put((byte) ((this.reserved4 << 3) + this.bitDepthLumaMinus8 & 255));
        byteBuffer.put((byte) ((this.reserved5 << 3) + this.bitDepthChromaMinus8 & 255));
        // avgFrameRate goes out as a 16-bit value.
        ByteWriter.writeUInt16(this.avgFrameRate, byteBuffer);
        // For example, constantFrameRate 0, three temporal layers, nesting on and
        // lengthSizeMinusOne 3 give 24 + 4 + 3 = 31.
        byteBuffer.put((byte) (((this.constantFrameRate << 6) // 2 bits
                + (this.numTemporalLayers << 3)) // 3 bits
                + ((this.temporalIdNested ? 4 : 0)) // 1 bit
                + this.lengthSizeMinusOne & 255)); //2 bits

        // The parameter sets join a copy, so a second write does not add them again.
        ArrayList nalArrays = new ArrayList(this.nalArrays);
        // The VPS, SPS and PPS lists become arrays of NAL type 32, 33 and 34, each marked
        // complete, in that order after any existing arrays.
        if (this.vpsNals.size() > 0) {
            HevcNalArray hevcNalArray = new HevcNalArray();
            hevcNalArray.arrayCompleteness = true;
            hevcNalArray.reserved = false;
            hevcNalArray.nalUnitType = 32;
            hevcNalArray.nalUnits = new ArrayList();
            for (ByteBuffer duplicate : (List<ByteBuffer>) this.vpsNals) {
                // Each unit becomes a capacity-sized copy of the source buffer's whole backing
                // array, ignoring its position and limit; array() throws unless that buffer has an
                // accessible, non-read-only backing array.
                ByteBuffer allocate = ByteBuffer.allocate(duplicate.capacity());
                allocate.put(new byte[]{});
                allocate.put(duplicate.array());
                allocate.capacity();
                hevcNalArray.nalUnits.add(allocate.array());
            }
            nalArrays.add(hevcNalArray);
        }
        if (this.spsNals.size() > 0) {
            HevcNalArray hevcNalArray = new HevcNalArray();
            hevcNalArray.arrayCompleteness = true;
            hevcNalArray.reserved = false;
            hevcNalArray.nalUnitType = 33;
            hevcNalArray.nalUnits = new ArrayList();
            for (ByteBuffer duplicate : (List<ByteBuffer>) this.spsNals) {
                ByteBuffer allocate = ByteBuffer.allocate(duplicate.capacity());
                allocate.put(new byte[]{});
                allocate.put(duplicate.array());
                allocate.capacity();
                hevcNalArray.nalUnits.add(allocate.array());
            }
            nalArrays.add(hevcNalArray);
        }
        if (this.ppsNals.size() > 0) {
            HevcNalArray hevcNalArray = new HevcNalArray();
            hevcNalArray.arrayCompleteness = true;
            hevcNalArray.reserved = false;
            hevcNalArray.nalUnitType = 34;
            hevcNalArray.nalUnits = new ArrayList();
            for (ByteBuffer duplicate : (List<ByteBuffer>) this.ppsNals) {
                ByteBuffer allocate = ByteBuffer.allocate(duplicate.capacity());
                allocate.put(new byte[]{});
                allocate.put(duplicate.array());
                allocate.capacity();
                hevcNalArray.nalUnits.add(allocate.array());
            }
            nalArrays.add(hevcNalArray);
        }
        // The array count is one byte, so only its low 8 bits are written.
        byteBuffer.put((byte) (nalArrays.size() & 255));
        Iterator it = nalArrays.iterator();
        while (it.hasNext()) {
            HevcNalArray hevcNalArray2 = (HevcNalArray) it.next();
            // The header byte holds completeness as bit 7, reserved as bit 6 and the type in the
            // low bits; a complete SPS array writes 128 + 33 = 161.
            byteBuffer.put((byte) ((((hevcNalArray2.arrayCompleteness ? 128 : 0)
                    + (hevcNalArray2.reserved ? 64 : 0))
                    + hevcNalArray2.nalUnitType) & 255));
            // A 16-bit unit count comes first, then each unit as a 16-bit length followed by its
            // bytes.
            ByteWriter.writeUInt16(hevcNalArray2.nalUnits.size(), byteBuffer);
            for (byte[] bArr : (ArrayList<byte[]>) hevcNalArray2.nalUnits) {
                ByteWriter.writeUInt16(bArr.length, byteBuffer);
                byteBuffer.put(bArr);
            }
        }
    }

    /**
     * Predicts the bytes doWrite emits, counting both nalArrays and the parameter-set lists that
     * doWrite appends as arrays.
     */
    @Override
    public final int estimateSize() {
        Iterator it = this.nalArrays.iterator();
        // 23 covers the 22 bytes of fixed fields plus the one-byte array count.
        int i = 23;
        while (it.hasNext()) {
            // Each array adds its header byte and its 2-byte unit count.
            i += 3;
            Iterator it2 = ((HevcNalArray) it.next()).nalUnits.iterator();
            while (it2.hasNext()) {
                byte[] bArr = (byte[]) it2.next();
                // Each unit adds its 2-byte length prefix and its bytes.
                i = (i + 2) + bArr.length;
            }
        }
        // A parameter-set list costs 3 header bytes only when it is non-empty, matching the arrays
        // doWrite creates, and its units are sized by capacity as doWrite copies them; one 20-byte
        // SPS and no other arrays give 23 + 3 + 22 = 48.
        for (List nals : new List[]{this.vpsNals, this.spsNals, this.ppsNals}) {
            i += nals.isEmpty() ? 0 : 3;
            for (ByteBuffer nal : (List<ByteBuffer>) nals) i += 2 + nal.capacity();
        }
        return i;
    }

    /**
     * Reads the record from the buffer's position and advances it; if the buffer ends early, the
     * get calls throw BufferUnderflowException.
     */
    @Override
    public final void parse(ByteBuffer byteBuffer) {
        this.configurationVersion = ByteReader.toUInt8(byteBuffer.get());
        // Profile space comes from bits 6 and 7, tier from bit 5 and the profile idc from the low
        // 5 bits; byte 98 gives space 1, tier true and idc 2.
        int b = ByteReader.toUInt8(byteBuffer.get());
        this.generalProfileSpace = (b & 192) >> 6;
        this.generalTierFlag = (b & 32) > 0;
        this.generalProfileIdc = b & 31;
        this.generalProfileCompatibilityFlags = (long) ByteReader.readUInt32(byteBuffer);
        // The first 16 bits read become bits 32 to 47 of the 48-bit field; a negative result stops
        // parsing with a RuntimeException.
        long f = ((long) ByteReader.readUInt16(byteBuffer)) << 32;
        if (f < 0) {
            throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
        }
        // The next 32 bits fill bits 0 to 31; reading 0x8000 and then 0 gives 2^47, which is
        // progressive only.
        this.generalConstraintIndicatorFlags = f + ByteReader.readUInt32(byteBuffer);
        // Shifting right by 44 moves bits 44 to 47 into the low nibble: 8 is progressive, 4
        // interlaced, 2 non-packed and 1 frame-only.
        this.generalProgressiveSourceFlag = (8 & (this.generalConstraintIndicatorFlags >> 44)) > 0;
        this.generalInterlacedSourceFlag = (4 & (this.generalConstraintIndicatorFlags >> 44)) > 0;
        this.generalNonPackedConstraintFlag = (2 & (this.generalConstraintIndicatorFlags >> 44)) > 0;
        this.generalFrameOnlyConstraintFlag = (1 & (this.generalConstraintIndicatorFlags >> 44)) > 0;
        // Masking with 2^47 − 1 clears only bit 47, so bits 44 to 46 remain in the stored value;
        // doWrite ORs them back in from the booleans, which leaves them unchanged.
        this.generalConstraintIndicatorFlags &= 140737488355327L;
        this.generalLevelIdc = ByteReader.toUInt8(byteBuffer.get());
        // The top 4 bits go to reserved1 and the low 12 to minSpatialSegmentationIdc; 0xF000 gives
        // 15 and 0.
        int f2 = ByteReader.readUInt16(byteBuffer);
        this.reserved1 = (f2 & 61440) >> 12;
        this.minSpatialSegmentationIdc = f2 & 4095;
        // Each of the next two bytes splits into a 6-bit reserved part and 2 low bits.
        b = ByteReader.toUInt8(byteBuffer.get());
        this.reserved2 = (b & 252) >> 2;
        this.parallelismType = b & 3;
        b = ByteReader.toUInt8(byteBuffer.get());
        this.reserved3 = (b & 252) >> 2;
        this.chromaFormatIdc = b & 3;
        // Each of these two bytes splits into a 5-bit reserved part and 3 low bits; 250 gives
        // reserved 31 and a bit depth minus 8 of 2.
        b = ByteReader.toUInt8(byteBuffer.get());
        this.reserved4 = (b & 248) >> 3;
        this.bitDepthLumaMinus8 = b & 7;
        b = ByteReader.toUInt8(byteBuffer.get());
        this.reserved5 = (b & 248) >> 3;
        this.bitDepthChromaMinus8 = b & 7;
        this.avgFrameRate = ByteReader.readUInt16(byteBuffer);
        // Uses the same layout doWrite packs, 2, 3, 1 and 2 bits from high to low; 31 gives 0, 3,
        // true and 3.
        b = ByteReader.toUInt8(byteBuffer.get());
        this.constantFrameRate = (b & 192) >> 6;
        this.numTemporalLayers = (b & 56) >> 3;
        this.temporalIdNested = (b & 4) > 0;
        this.lengthSizeMinusOne = b & 3;//two bits
        int b2 = ByteReader.toUInt8(byteBuffer.get());
        // A fresh list replaces any previous arrays, while vpsNals, spsNals and ppsNals keep
        // whatever they held.
        this.nalArrays = new ArrayList();
        for (int i = 0; i < b2; i++) {
            HevcNalArray hevcNalArray = new HevcNalArray();
            b = ByteReader.toUInt8(byteBuffer.get());
            hevcNalArray.arrayCompleteness = (b & 128) > 0;
            hevcNalArray.reserved = (b & 64) > 0;
            // The low 6 bits give the NAL type; 161 gives complete, not reserved, type 33.
            hevcNalArray.nalUnitType = b & 63;
            // A unit count comes first, then each unit is read as a 16-bit length and that many
            // bytes into a new array.
            int f3 = ByteReader.readUInt16(byteBuffer);
            hevcNalArray.nalUnits = new ArrayList();
            for (int i2 = 0; i2 < f3; i2++) {
                int f4 = ByteReader.readUInt16(byteBuffer);
                byte[] bArr = new byte[f4];
                byteBuffer.get(bArr);
                hevcNalArray.nalUnits.add(bArr);
            }
            this.nalArrays.add(hevcNalArray);
        }
    }

    /**
     * Lists the fields one per line; each reserved field appears only when it differs from the
     * all-ones default the constructor sets.
     */
    @Override
    public final String toString() {
        String str = "HEVCDecoderConfigurationRecord{\nconfigurationVersion = "
                + this.configurationVersion + ", \ngeneral_profile_space = "
                + this.generalProfileSpace + ", \ngeneral_tier_flag = "
                + this.generalTierFlag + RecordText.AFTER_TIER_FLAG
                + this.generalProfileIdc + ", \ngeneral_profile_compatibility_flags = "
                + this.generalProfileCompatibilityFlags
                + ", \ngeneral_constraint_indicator_flags = "
                + this.generalConstraintIndicatorFlags
                + ", \ngeneral_level_idc = "
                + this.generalLevelIdc
                + (this.reserved1 != 15 ? CameraPipelineStrings.RESERVED1_LABEL + this.reserved1 : "")
                + ", \nmin_spatial_segmentation_idc = "
                + this.minSpatialSegmentationIdc
                + (this.reserved2 != 63 ? ", \nreserved2 = " + this.reserved2 : "")
                + ", \nparallelismType="
                + this.parallelismType
                + (this.reserved3 != 63 ? ", \nreserved3 = " + this.reserved3 : "")
                + ", \nchroma_format_idc="
                + this.chromaFormatIdc
                + (this.reserved4 != 31 ? ", \nreserved4 = " + this.reserved4 : "")
                + ", \nbitDepthLumaMinus8="
                + this.bitDepthLumaMinus8
                + (this.reserved5 != 31 ? ", \nreserved5 = " + this.reserved5 : "")
                + ", \nbitDepthChromaMinus8 = "
                + this.bitDepthChromaMinus8
                + ", \navgFrameRate = "
                + this.avgFrameRate
                + ", \nconstantFrameRate = "
                + this.constantFrameRate
                + ", \nnumTemporalLayers = "
                + this.numTemporalLayers
                + ", \ntemporalIdNested = "
                + this.temporalIdNested
                + ", \nlengthSizeMinusOne = "
                + this.lengthSizeMinusOne;
        // After the fields, only nalArrays are listed; the vpsNals, spsNals and ppsNals lists do
        // not appear in the text.
        Iterator it = this.nalArrays.iterator();
        String str2 = str;
        while (it.hasNext()) {
            HevcNalArray hevcNalArray = (HevcNalArray) it.next();
            str2 = e_2.q(TextBuilder.concat(e_2.o(str2, ""), "\n"), hevcNalArray.nalUnitType, ": ");
            Iterator it2 = hevcNalArray.nalUnits.iterator();
            while (it2.hasNext()) {
                str2 = e_2.o(str2, "");
                for (byte b : (byte[]) it2.next()) {
                    str2 = e_2.t(str2).append(String.format("", new Object[]{Byte.valueOf(b)})).append(" ").toString();
                }
            }
        }
        return e_2.o(str2, "");
    }
}
