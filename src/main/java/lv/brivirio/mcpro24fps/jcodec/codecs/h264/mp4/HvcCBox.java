/*
 * Reads and writes the MP4 hvcC box, the HEVC decoder configuration record, as a jcodec Box. parse
 * unpacks the fixed header bytes into the public fields and reads the arrays of NAL unit payloads
 * into nalArrays. It then pulls the SPS bytes out through getNalBuffer and parses them into
 * spsInfo. doWrite packs the header fields back and re-encodes spsInfo bit by bit into a fresh
 * getNalBuffer array, copies those bytes into the type-33 payloads in place, and then writes every
 * array. spsInfo is read without a null check, so it must be set, normally by parse, before
 * doWrite runs; register makes jcodec build this class for hvcC boxes.
 */
package lv.brivirio.mcpro24fps.jcodec.codecs.h264.mp4;

import output.ByteWriter;

import android.util.Log;

import scaling.ScalingDefaults;

import parsing.NalParser;

import zenvarix.BitBuffer;

import coding.BundleResult;

import com.android.billingclient.api.maq.TygEkPdIrHfC;

import logging.refs.ShortTermStrings;

import j5.BlockState;
import j5.HevcSps;
import j5.ModelState;
import hevc.PreviewPopup;
import j5.TreeState;
import j5.UnsignedByte;

import constants.MiscStrings;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import units.NalUnit;

import org.jcodec.containers.mp4.boxes.Box;
import org.jcodec.containers.mp4.boxes.Header;

import labels.record.LabelStrings;

import captions.units.NalStrings;

/**
 * HEVC decoder configuration record (hvcC box)
 *
 */
public class HvcCBox extends Box {

	/**
	 * Written as one byte; parse reads it as an unsigned byte, so the range is 0 to 255.
	 */
	public int  configurationVersion ;

	/**
	 * Two bits, packed into bits 7 and 6 of the second record byte.
	 */
	public int generalProfileSpace ;

	/**
	 * Bit 5 of the second record byte.
	 */
	public boolean generalTierFlag;

	/**
	 * Low five bits of the second record byte.
	 */
	public int generalProfileIdc;

	/**
	 * Unsigned 32-bit value held in a long; doWrite keeps only its low 32 bits.
	 */
	public long generalProfileCompatibilityFlags;

	/**
	 * 48-bit value; after parse, bits 47 to 44 are zero and live in the four flags below instead.
	 */
	public long generalConstraintIndicatorFlags;

	/**
	 * These four flags map to bits 47, 46, 45 and 44 of the constraint field, in declaration
	 * order.
	 */
	public boolean progressiveSourceFlag;
	public boolean interlacedSourceFlag;
	public boolean nonPackedConstraintFlag;
	public boolean frameOnlyConstraintFlag;

	/**
	 * One byte, written right after the six constraint bytes.
	 */
	public int generalLevelIdc;

	/**
	 * Top four bits of the 16-bit word whose low 12 bits are minSpatialSegmentationIdc; the
	 * default 15 fills them with ones, and toString hides it while it stays 15.
	 */
	public int reserved1 = 15;

	public int minSpatialSegmentationIdc;

	/**
	 * Six bits above the 2-bit parallelismType; the default 63 makes them all ones.
	 */
	public int reserved2 = 63;

	public int parallelismType;

	/**
	 * Six bits above the 2-bit chromaFormat; the default 63 makes them all ones.
	 */
	public int reserved3 = 63;

	public int chromaFormat;

	/**
	 * Five bits above the 3-bit bitDepthLumaMinus8; the default 31 makes them all ones.
	 */
	public int reserved4 = 31;

	public int bitDepthLumaMinus8;

	/**
	 * Five bits above the 3-bit bitDepthChromaMinus8; the default 31 makes them all ones.
	 */
	public int reserved5 = 31;

	public int bitDepthChromaMinus8;

	/**
	 * doWrite writes this as an unsigned 16-bit value.
	 */
	public int  avgFrameRate;

	/**
	 * Bits 7 and 6 of the byte it shares with the next three fields.
	 */
	public int constantFrameRate;

	/**
	 * Bits 5 to 3 of that shared byte.
	 */
	public int numTemporalLayers;

	/**
	 * Bit 2 of that shared byte.
	 */
	public boolean temporalIdNested;

	/**
	 * Bits 1 and 0 of that shared byte.
	 */
	public int lengthSizeMinusOne;

	/**
	 * Raw list of NalUnit, each with header flags, a unit type and a list of byte[] payloads; its
	 * size is written as one byte, so it must stay within 255.
	 */
	public ArrayList nalArrays = new ArrayList();

	/**
	 * Set by parse from the first type-33 array; doWrite writes its fields back into that array's
	 * payload bytes.
	 */
	public HevcSps spsInfo;

	/**
	 * Only hands the header to Box; the fields keep their defaults until parse runs or a caller
	 * sets them.
	 */
	public HvcCBox(Header atom) {
		super(atom);
		// Parameter-set lists, allocated but not kept
		new ArrayList<>();
		new ArrayList<>();
		new ArrayList<>();
	}

	/**
	 * Writes the record header, then the re-encoded SPS, then every NAL array, in the order parse
	 * reads them.
	 */
	@Override
	public final void doWrite(ByteBuffer out) {

		out.put((byte) (this.configurationVersion & 0xff));

		// The three parts are added, not ORed, and only then masked to a byte, since & binds
		// looser than +; space must fit two bits and idc five, or they spill into their
		// neighbours. Example: space 0, tier true, idc 1 gives 0x21.
		out.put((byte) ((this.generalProfileSpace << 6) +
				(this.generalTierFlag ? 1 << 5 : 0) +
				this.generalProfileIdc & 0xff));

		// The cast keeps the low 32 bits, the full range of the unsigned field.
		out.putInt((int) this.generalProfileCompatibilityFlags);

		// Set the constraint flags here
    long concat = this.generalConstraintIndicatorFlags;
    // Folds the four flags back into the 48-bit value that parse cleared them from; for example,
    // progressive only adds 0x800000000000.
    if (this.progressiveSourceFlag) concat |= (1L << 47);
    if (this.interlacedSourceFlag) concat |= (1L << 46);
    if (this.nonPackedConstraintFlag) concat |= (1L << 45);
    if (this.frameOnlyConstraintFlag) concat |= (1L << 44);

		// Masking to 48 bits and shifting by 32 yields bits 47 to 32 as an unsigned 16-bit word;
		// the next line adds the low 32 bits, six bytes in all.
		ByteWriter.writeUInt16((int) ((0xffffffffffffL & concat) >> 32), out);

		out.putInt((int) (concat & 0xffffffffL));

		out.put((byte) (this.generalLevelIdc & 0xff));
		// With the default reserved1 of 15 this is 0xF000 plus the idc, so idc 0 writes 0xF000.
		ByteWriter.writeUInt16((this.reserved1 << 12) + this.minSpatialSegmentationIdc, out);
		// With the default reserved2 of 63, (63 << 2) is 0xFC; parallelismType 0 gives 0xFC and 3
		// gives 0xFF.
		out.put((byte) ((this.reserved2 << 2) + this.parallelismType & 0xff));
		out.put((byte) ((this.reserved3 << 2) + this.chromaFormat & 0xff));
		// (31 << 3) is 0xF8, so 8-bit luma (minus8 = 0) writes 0xF8.
		out.put((byte) ((this.reserved4 << 3) + this.bitDepthLumaMinus8 & 0xff));
		out.put((byte) ((this.reserved5 << 3) + this.bitDepthChromaMinus8 & 0xff));
		ByteWriter.writeUInt16(this.avgFrameRate, out);
		// Example: constantFrameRate 0, one temporal layer, nested true and lengthSizeMinusOne 3
		// give 0x08 + 0x04 + 0x03 = 0x0F.
		out.put((byte) ((this.constantFrameRate << 6) +
				(this.numTemporalLayers << 3) +
				(this.temporalIdNested ? 1 << 2 : 0) +
				this.lengthSizeMinusOne & 0xff));
		// Array count as one byte; it must match the arrays written at the end.
		out.put((byte) (this.nalArrays.size() & 0xff));

		// The returned array holds the SPS bytes after its two-byte header, so its capacity caps
		// how many re-encoded bytes fit; clear rewinds it so the writer starts at index 0.
		ByteBuffer body = this.getNalBuffer();
		body.clear();

    // From here fields follow the order of the HEVC seq_parameter_set_rbsp syntax, and each
    // condition mirrors one in that syntax; dropping or reordering a write shifts every later bit.
    HevcSps sps = this.spsInfo;

    // Re-encode the SPS into the NAL buffer
    BitBuffer bitReader = new BitBuffer(1, body);

    // Put 4-bit VPS ID
    NalParser.putBits(bitReader, sps.vpsId, 4);

    // put 3-bit maxSubLayersMinus1
    NalParser.putBits(bitReader, sps.maxSubLayersMinus1, 3);

    // put 1-bit tempIdNestingFlag
    bitReader.writeBit(sps.temporalIdNestingFlag ? 1 : 0);

    ModelState ptl = sps.profileTierLevel;
    // Bounds the sub-layer loops below, which cover only the sub-layers under the highest one.
    int spsMaxSubLayersMinus1 = sps.maxSubLayersMinus1;

    // 2 bits put ptl.generalProfileSpace
    NalParser.putBits(bitReader, ptl.kind, 2);

    // 1 bit put ptl.generalTierFlag
    bitReader.writeBit(ptl.isEnabled ? 1 : 0);

    // 5 bits put ptl.generalProfileIdc
    NalParser.putBits(bitReader, ptl.mode, 5);

    // 32 bits put ptl.generalProfileCompatibilityFlags
    for (int j = 0; j < 32; j++) {
      // Flag j goes out at position j, so flag 0 is the first of the 32 bits.
      bitReader.writeBit(ptl.generalProfileCompatibilityFlags[j] ? 1 : 0);
    }
    bitReader.writeBit(ptl.generalProgressiveSourceFlag ? 1 : 0);
    bitReader.writeBit(ptl.generalInterlacedSourceFlag ? 1 : 0);
    bitReader.writeBit(ptl.generalNonPackedConstraintFlag ? 1 : 0);
    bitReader.writeBit(ptl.generalFrameOnlyConstraintFlag ? 1 : 0);

    // Both branches write 43 bits: nine constraint flags plus 18 and 16 reserved bits, or 24 and
    // 19 reserved bits. The choice turns on profile idc 4 to 7 or the matching compatibility
    // flags.
    if (ptl.mode == 4 || ptl.generalProfileCompatibilityFlags[4]
            || ptl.mode == 5 || ptl.generalProfileCompatibilityFlags[5]
            || ptl.mode == 6 || ptl.generalProfileCompatibilityFlags[6]
            || ptl.mode == 7 || ptl.generalProfileCompatibilityFlags[7]
            )
    {
      bitReader.writeBit(ptl.generalMax12bitConstraintFlag ? 1 : 0);  // put general_max_12bit_constraint_flag
      bitReader.writeBit(ptl.generalMax10bitConstraintFlag ? 1 : 0);  // put general_max_10bit_constraint_flag
      bitReader.writeBit(ptl.generalMax8bitConstraintFlag ? 1 : 0);  // put general_max_8bit_constraint_flag
      bitReader.writeBit(ptl.generalMax422ChromaConstraintFlag ? 1 : 0);  // put general_max_422chroma_constraint_flag
      bitReader.writeBit(ptl.generalMax420ChromaConstraintFlag ? 1 : 0);  // put general_max_420chroma_constraint_flag
      bitReader.writeBit(ptl.generalMaxMonochromeConstraintFlag ? 1 : 0);  // put general_max_monochrome_constraint_flag
      bitReader.writeBit(ptl.generalIntraConstraintFlag ? 1 : 0);  // put general_intra_constraint_flag
      bitReader.writeBit(ptl.generalOnePictureOnlyConstraintFlag ? 1 : 0);  // put general_one_picture_only_constraint_flag
      bitReader.writeBit(ptl.generalLowerBitRateConstraintFlag ? 1 : 0);  // put general_lower_bit_rate_constraint_flag

      NalParser.putBits(bitReader, ptl.generalReservedZero34BitsHigh, 18);
      NalParser.putBits(bitReader, ptl.generalReservedZero34BitsLow, 16);
    }
    else
    {
      NalParser.putBits(bitReader, ptl.generalReservedZero43BitsHigh, 24);
      NalParser.putBits(bitReader, ptl.generalReservedZero43BitsLow, 19);
    }

    // This bit rounds the constraint part to 48 bits: 4 flags, 43 bits, then inbld or reserved.
    // Inbld is chosen for profile idc 1 to 5 or the matching compatibility flags.
    if ((ptl.mode >= 1 && ptl.mode <= 5) ||
            ptl.generalProfileCompatibilityFlags[1] ||
            ptl.generalProfileCompatibilityFlags[2] ||
            ptl.generalProfileCompatibilityFlags[3] ||
            ptl.generalProfileCompatibilityFlags[4] ||
            ptl.generalProfileCompatibilityFlags[5]         )
    {
      bitReader.writeBit(ptl.generalInbldFlag ? 1 : 0);     // put ptl.inbldFlag
    }
    else
    {
      bitReader.writeBit(ptl.generalReservedZeroBit ? 1 : 0);
    }

    NalParser.putBits(bitReader, ptl.index, 8);    // put ptl.level_idc

    // Two present flags per lower sub-layer; their values decide which per-sub-layer blocks
    // follow.
    for (int i = 0; i < spsMaxSubLayersMinus1; i++) {
      bitReader.writeBit(ptl.subLayerProfilePresentFlags[i] ? 1 : 0); // put sub_layer_profile_present_flag[ i ]
      bitReader.writeBit(ptl.subLayerLevelPresentFlags[i] ? 1 : 0); // put sub_layer_level_present_flag[ i ]
    }

    // Pads the sub-layer flag section to eight entries. Example: maxSubLayersMinus1 = 2 writes two
    // flag pairs plus six 2-bit reserved fields for i = 2 to 7, 16 bits in all.
    if (spsMaxSubLayersMinus1 > 0) {
      for (int i = spsMaxSubLayersMinus1; i < 8; i++) {
        NalParser.putBits(bitReader, ptl.reservedZero2Bits[i], 2);  // put reserved_zero_2bits[ i ]
      }
    }

    for (int i = 0; i < spsMaxSubLayersMinus1; i++) {
      // The profile block is written only for sub-layers whose profile-present flag is set; the
      // level byte below has its own flag.
      if (ptl.subLayerProfilePresentFlags[i]) {

        NalParser.putBits(bitReader, ptl.subLayerProfileSpaces[i], 2); // put sub_layer_profile_space[ i ]
        bitReader.writeBit(ptl.subLayerTierFlags[i] ? 1 : 0);   // put sub_layer_tier_flag[ i ]
        NalParser.putBits(bitReader, ptl.subLayerProfileIdcs[i], 5); // put sub_layer_profile_idc[ i ]

        // Row i of boolGrid holds that sub-layer's 32 compatibility flags, written in index order.
        for (int j = 0; j < 32; j++)
          bitReader.writeBit(ptl.boolGrid[i][j] ? 1 : 0);   // put sub_layer_profile_compatibility_flag[ i ][ j ]

        bitReader.writeBit(ptl.subLayerProgressiveSourceFlags[i] ? 1 : 0); // put sub_layer_progressive_source_flag[ i ]
        bitReader.writeBit(ptl.subLayerInterlacedSourceFlags[i] ? 1 : 0); // put sub_layer_interlaced_source_flag[ i ]
        bitReader.writeBit(ptl.subLayerNonPackedConstraintFlags[i] ? 1 : 0); // put sub_layer_non_packed_constraint_flag[ i ]
        bitReader.writeBit(ptl.subLayerFrameOnlyConstraintFlags[i] ? 1 : 0);  // put sub_layer_frame_only_constraint_flag[ i ]

        if (ptl.subLayerProfileIdcs[i] == 4 ||
                ptl.boolGrid[i][4] ||
                ptl.subLayerProfileIdcs[i] == 5 ||
                ptl.boolGrid[i][5] ||
                ptl.subLayerProfileIdcs[i] == 6 ||
                ptl.boolGrid[i][6] ||
                ptl.subLayerProfileIdcs[i] == 7 ||
                ptl.boolGrid[i][7]
                ) {

          bitReader.writeBit(ptl.subLayerMax12bitConstraintFlags[i] ? 1 : 0); // put sub_layer_max_12bit_constraint_flag[ i ]
          bitReader.writeBit(ptl.subLayerMax10bitConstraintFlags[i] ? 1 : 0); // put sub_layer_max_10bit_constraint_flag[ i ]
          bitReader.writeBit(ptl.subLayerMax8bitConstraintFlags[i] ? 1 : 0); // put sub_layer_max_8bit_constraint_flag[ i ]
          bitReader.writeBit(ptl.subLayerMax422ChromaConstraintFlags[i] ? 1 : 0); // put sub_layer_max_422chroma_constraint_flag[ i ]
          bitReader.writeBit(ptl.subLayerMax420ChromaConstraintFlags[i] ? 1 : 0); // put sub_layer_max_420chroma_constraint_flag[ i ]
          bitReader.writeBit(ptl.subLayerMaxMonochromeConstraintFlags[i] ? 1 : 0); // put sub_layer_max_monochrome_constraint_flag[ i ]
          bitReader.writeBit(ptl.subLayerIntraConstraintFlags[i] ? 1 : 0); // put sub_layer_intra_constraint_flag[ i ]
          bitReader.writeBit(ptl.subLayerOnePictureOnlyConstraintFlags[i] ? 1 : 0); // put sub_layer_one_picture_only_constraint_flag[ i ]
          bitReader.writeBit(ptl.subLayerLowerBitRateConstraintFlags[i] ? 1 : 0); // put sub_layer_lower_bit_rate_constraint_flag[ i ]

          NalParser.putBits(bitReader, ptl.subLayerReservedZero34BitsHigh[i], 18);  // put sub_layer_reserved_zero_34bits[ i ]
          // Writing sub-layer constraint flags is not supported past this point
          throw null;
        } else {
          // The 24 and 19 bits together fill the 43 reserved bits of the sub-layer constraint
          // field.
          NalParser.putBits(bitReader, ptl.subLayerReservedZero43BitsHigh[i], 24); // put sub_layer_reserved_zero_43bits[ i ]
          NalParser.putBits(bitReader, ptl.subLayerReservedZero43BitsLow[i], 19); // put sub_layer_reserved_zero_43bits[ i ]
        }

        // Same inbld-or-reserved choice as the general part, tested on this sub-layer's idc and
        // compatibility row.
        if ((ptl.subLayerProfileIdcs[i] >= 1 && ptl.subLayerProfileIdcs[i] <= 5) ||
                ptl.boolGrid[i][1] ||
                ptl.boolGrid[i][2] ||
                ptl.boolGrid[i][3] ||
                ptl.boolGrid[i][4] ||
                ptl.boolGrid[i][5]
                )
        {
          bitReader.writeBit(ptl.subLayerInbldFlags[i] ? 1 : 0); // put sub_layer_inbld_flag[ i ]
        }
        else
          bitReader.writeBit(ptl.subLayerReservedZeroBits[i] ? 1 : 0); // put sub_layer_reserved_zero_bit[ i ]
      }

      if (ptl.subLayerLevelPresentFlags[i]) {
        NalParser.putBits(bitReader, ptl.subLayerLevelIdcs[i], 8);      // put sub_layer_level_idc[ i ]
      }
    }

		// putUe is used at each ue(v) position of the syntax from here on, while putBits writes
		// fixed widths.
		NalParser.putUe(bitReader, sps.spsId); // put spsID

    NalParser.putUe(bitReader, sps.chromaFormatIdc);      // put chromaFormat

    // Only chroma format 3 (4:4:4) carries the separate colour plane flag.
    if (sps.chromaFormatIdc == 3) {
      NalParser.putBits(bitReader, sps.separateColourPlaneFlag, 1);  // separateColourPlaneFlag
    }

    // Put the size of video
    NalParser.putUe(bitReader, sps.picWidth);
    NalParser.putUe(bitReader, sps.picHeight);

    bitReader.writeBit(sps.conformanceWindowFlag ? 1 : 0);
    // The four window offsets exist only when the flag just written is set.
    if (sps.conformanceWindowFlag) {
      NalParser.putUe(bitReader, sps.confWinLeft);
      NalParser.putUe(bitReader, sps.confWinRight);
      NalParser.putUe(bitReader, sps.confWinTop);
      NalParser.putUe(bitReader, sps.confWinBottom);

    }

    NalParser.putUe(bitReader, sps.bitDepthLuma);
    NalParser.putUe(bitReader, sps.bitDepthChroma);
    NalParser.putUe(bitReader, sps.log2MaxPocLsb);

    bitReader.writeBit(sps.subLayerOrderingInfo ? 1 : 0);
    // With the flag clear, only the highest sub-layer's triple is written. Example:
    // maxSubLayersMinus1 = 2 writes i = 2 alone, while with the flag set it writes i = 0, 1 and 2.
    int start = sps.subLayerOrderingInfo ? 0 : sps.maxSubLayersMinus1;
    for (int i = start; i <= sps.maxSubLayersMinus1; i++) {
      NalParser.putUe(bitReader, sps.maxDecPicBuffering[i]);
      NalParser.putUe(bitReader, sps.maxNumReorder[i]);
      NalParser.putUe(bitReader, sps.maxLatencyIncrease[i]);
    }

    NalParser.putUe(bitReader, sps.log2MinCbSize);
    NalParser.putUe(bitReader, sps.log2DiffMaxMinCb);
    NalParser.putUe(bitReader, sps.log2MinTbSize);
    NalParser.putUe(bitReader, sps.log2DiffMaxMinTb);
    NalParser.putUe(bitReader, sps.maxTransformDepthInter);
    NalParser.putUe(bitReader, sps.maxTransformDepthIntra);

    bitReader.writeBit(sps.scalingListEnabled ? 1 : 0);     // scaling_list_enabled

    // Lists are written whenever the array is non-null, whatever scalingListEnabled says; each of
    // the eight entries gets a one-bit presence marker.
    if (sps.scalingLists != null) {
      final int[][] scalingLists = sps.scalingLists;
      for (int sizeId = 0; sizeId < 8; ++sizeId) {
        bitReader.writeBit((scalingLists[sizeId] != null) ? 1 : 0);


        if (scalingLists[sizeId] != null) {
          boolean bSkip = false;
          // A list is skipped when it equals its reference: defaultList0 for entry 0, entry 0 for
          // entries 1 and 2, defaultList3 for entry 3, entry 3 for entries 4 and 5, and their own
          // defaults for entries 6 and 7.
          switch (sizeId) {
            case 0:
              bSkip = Arrays.equals(scalingLists[sizeId], ScalingDefaults.defaultList0);
              break;
            case 1:
            case 2:
              bSkip = Arrays.equals(scalingLists[sizeId], scalingLists[0]);
              break;
            case 3:
              bSkip = Arrays.equals(scalingLists[sizeId], ScalingDefaults.defaultList3);
              break;
            case 4:
            case 5:
              bSkip = Arrays.equals(scalingLists[sizeId], scalingLists[3]);
              break;

            case 6:
              bSkip = Arrays.equals(scalingLists[sizeId], ScalingDefaults.defaultList6);
              break;
            case 7:
              bSkip = Arrays.equals(scalingLists[sizeId], ScalingDefaults.defaultList7);
              break;
          }

          if (!bSkip) {
            int[] scale = scalingLists[sizeId];
            // Coefficients are delta coded from a start of 8, each against the one before.
            // Example: {16, 16, 17} gives deltas 8, 0, 1. The byte cast wraps large steps, so 8 to
            // 250 gives 242, stored as -14.
            int nextCoef = 8;
            for (int i = 0; i < scale.length; i++) {
              int coef = scale[i];
              int delta = coef - nextCoef;
              delta = (byte) delta;
              NalParser.putUe(bitReader, BundleResult.encodeSigned(delta));
              nextCoef = coef;
            }
          } else {
            // A skipped list writes only the value -8 through the same encoder, instead of its
            // deltas.
            NalParser.putUe(bitReader, BundleResult.encodeSigned(-8));
          }
        }
      }
    }

    bitReader.writeBit(sps.ampEnabled ? 1 : 0);
    bitReader.writeBit(sps.saoEnabled ? 1 : 0);
    bitReader.writeBit(sps.pcmEnabled ? 1 : 0);
    // The two PCM depths take four bits each, followed by two ue(v) sizes and the loop-filter bit.
    if (sps.pcmEnabled) {
      NalParser.putBits(bitReader, sps.pcmBitDepthLuma, 4);
      NalParser.putBits(bitReader, sps.pcmBitDepthChroma, 4);
      NalParser.putUe(bitReader, sps.log2MinPcmCb);
      NalParser.putUe(bitReader, sps.log2DiffMaxMinPcm);
      bitReader.writeBit(sps.pcmLoopFilterDisabled ? 1 : 0);
    }

    NalParser.putUe(bitReader, sps.numShortTermRefPicSets);
    for (int i = 0; i < sps.numShortTermRefPicSets; ++i) {
      BlockState stRefPic = sps.shortTermRefPicSets[i];
      // Set 0 has no earlier set to predict from, so its prediction bit is not written; later sets
      // write position as that single bit.
      if (i > 0)
        NalParser.putBits(bitReader, stRefPic.position, 1);

      // A positive position selects the predicted form, which writes per-entry used and use-delta
      // flags instead of explicit picture lists.
      if (stRefPic.position > 0) {
        if (i == sps.numShortTermRefPicSets)
          NalParser.putUe(bitReader, stRefPic.length);
        bitReader.writeBit(stRefPic.isActive ? 1 : 0);
        NalParser.putUe(bitReader, stRefPic.count);

        // The use-delta flag follows only entries whose used flag is false.
        for (int j = 0; j < stRefPic.usedByCurrPicFlags.length; j++) {
          bitReader.writeBit(stRefPic.usedByCurrPicFlags[j] ? 1 : 0);
          if (!stRefPic.usedByCurrPicFlags[j])
            bitReader.writeBit(stRefPic.useDeltaFlags[j] ? 1 : 0);
        }
      } else {
        NalParser.putUe(bitReader, stRefPic.numNegativePics);
        NalParser.putUe(bitReader, stRefPic.numPositivePics);
        // If either count exceeds maxDecPicBuffering at the highest sub-layer, only a warning is
        // logged and none of this set's per-picture entries are written.
        if (stRefPic.numNegativePics > sps.maxDecPicBuffering[sps.maxSubLayersMinus1])
          Log.w(ShortTermStrings.logTag + i, "ShortTermRefPicSet: num_negative_pics > sps_max_dec_pic_buffering_minus1");
        else if (stRefPic.numPositivePics > sps.maxDecPicBuffering[sps.maxSubLayersMinus1])
          Log.w(ShortTermStrings.logTag + i, "ShortTermRefPicSet: num_positive_pics > sps_max_dec_pic_buffering_minus1");
        else {
          // Negative pictures (S0) come before positive ones (S1), each as a ue delta followed by
          // its used flag.
          for (int j = 0; j < stRefPic.numNegativePics; j++) {
            NalParser.putUe(bitReader, stRefPic.deltaPocS0Minus1[j]);
            bitReader.writeBit(stRefPic.usedByCurrPicS0Flags[j] ? 1 : 0);
          }

          for (int j = 0; j < stRefPic.numPositivePics; j++) {
            NalParser.putUe(bitReader, stRefPic.deltaPocS1Minus1[j]);
            bitReader.writeBit(stRefPic.usedByCurrPicS1Flags[j] ? 1 : 0);
          }
        }
      }
    }

    bitReader.writeBit(sps.longTermRefPicsPresent ? 1 : 0); //long_term_ref_pics_present
    if (sps.longTermRefPicsPresent) {
      NalParser.putUe(bitReader, sps.numLongTermRefPicsSps);
      for (int i = 0; i < sps.numLongTermRefPicsSps; ++i) {
        // The width is log2MaxPocLsb + 4, so a stored 4 gives 8-bit POC LSB values.
        NalParser.putBits(bitReader, sps.ltRefPicPocLsbSps[i], sps.log2MaxPocLsb + 4);
        bitReader.writeBit(sps.usedByCurrPicLtSps[i] ? 1 : 0);
      }
    }

    bitReader.writeBit(sps.temporalMvpEnabled ? 1 : 0); //sps_temporal_mvp_enabled
    bitReader.writeBit(sps.strongIntraSmoothing ? 1 : 0); //strong_intra_smoothing
    bitReader.writeBit(sps.vuiParametersPresent ? 1 : 0); //vui_parameters_present

    if (sps.vuiParametersPresent) {
      PreviewPopup vui = sps.vui;
      bitReader.writeBit(vui.aspectRatioInfoPresent ? 1 : 0);
      if (vui.aspectRatioInfoPresent) {
        NalParser.putBits(bitReader, vui.aspectRatioIdc, 8);
        // The conditional returns the shared MAX instance only for 255, and any other idc gets a
        // new object, so the reference test is true only for 255. Only then are the two 16-bit SAR
        // values written.
        if ((vui.aspectRatioIdc == 255 ? UnsignedByte.MAX : new UnsignedByte(vui.aspectRatioIdc)) == UnsignedByte.MAX) {
          NalParser.putBits(bitReader, vui.sarWidth, 16);
          NalParser.putBits(bitReader, vui.sarHeight, 16);
        }
      }

      bitReader.writeBit(vui.overscanInfoPresent ? 1 : 0);
      if (vui.overscanInfoPresent)
        bitReader.writeBit(vui.overscanAppropriate ? 1 : 0);

      bitReader.writeBit(vui.videoSignalTypePresent ? 1 : 0);
      // The 3-bit video format comes first, then the range flag, then the three 8-bit colour
      // fields if present.
      if (vui.videoSignalTypePresent) {
        NalParser.putBits(bitReader, vui.videoFormat, 3);
        bitReader.writeBit(vui.videoFullRange ? 1 : 0);
        bitReader.writeBit(vui.colourDescriptionPresent ? 1 : 0);
        if (vui.colourDescriptionPresent) {
          NalParser.putBits(bitReader, vui.colourPrimaries, 8);
          NalParser.putBits(bitReader, vui.transferCharacteristics, 8);
          NalParser.putBits(bitReader, vui.matrixCoeffs, 8);
        }
      }

      bitReader.writeBit(vui.chromaLocInfoPresent ? 1 : 0);
      if (vui.chromaLocInfoPresent) {
        NalParser.putUe(bitReader, vui.chromaSampleLocTypeTopField);
        NalParser.putUe(bitReader, vui.chromaSampleLocTypeBottomField);
      }

      bitReader.writeBit(vui.neutralChromaIndication ? 1 : 0);
      bitReader.writeBit(vui.fieldSeqFlag ? 1 : 0);
      bitReader.writeBit(vui.frameFieldInfoPresent ? 1 : 0);
      bitReader.writeBit(vui.defaultDisplayWindowFlag ? 1 : 0);
      // The four display-window offsets appear only when this flag is set.
      if (vui.defaultDisplayWindowFlag) {
        NalParser.putUe(bitReader, vui.defDispWinLeft);
        NalParser.putUe(bitReader, vui.defDispWinRight);
        NalParser.putUe(bitReader, vui.defDispWinTop);
        NalParser.putUe(bitReader, vui.defDispWinBottom);
      }

      bitReader.writeBit(vui.vuiTimingInfoPresent ? 1 : 0);
      // Two 32-bit timing values come first; the POC tick count is written only if the
      // proportional flag is set.
      if (vui.vuiTimingInfoPresent) {
        NalParser.putBits(bitReader, vui.vuiNumUnitsInTick, 32);
        NalParser.putBits(bitReader, vui.vuiTimeScale, 32);
        bitReader.writeBit(vui.vuiPocProportionalToTiming ? 1 : 0);
        if (vui.vuiPocProportionalToTiming)
          NalParser.putUe(bitReader, vui.vuiNumTicksPocDiffOneMinus1);
        bitReader.writeBit(vui.vuiHrdParametersPresent ? 1 : 0);

        if (vui.vuiHrdParametersPresent) {
          // From the trailing comments, isActive gates the NAL HRD entries, isFinal the VCL
          // entries and isReady the sub-picture fields.
          TreeState hrd = (TreeState) vui.hrdParameters;
          bitReader.writeBit(hrd.isActive ? 1 : 0); // nal_hrd_parameters_present_flag
          bitReader.writeBit(hrd.isFinal ? 1 : 0); //vcl_hrd_parameters_present_flag

          // The common HRD info is written only when NAL or VCL parameters are present; the
          // sub-picture block adds 8 + 5 + 1 + 5 = 19 bits.
          if (hrd.isActive || hrd.isFinal) {
            bitReader.writeBit(hrd.isReady ? 1 : 0); //sub_pic_hrd_params_present_flag
            if (hrd.isReady) {
              NalParser.putBits(bitReader, hrd.depth, 8);
              NalParser.putBits(bitReader, hrd.limit, 5);
              bitReader.writeBit(hrd.hasData ? 1 : 0);
              NalParser.putBits(bitReader, hrd.offset, 5);
            }

            NalParser.putBits(bitReader, hrd.size, 4); //bit_rate_scale
            NalParser.putBits(bitReader, hrd.position, 4); //cpb_size_scale
            if (hrd.isReady)
              NalParser.putBits(bitReader, hrd.rank, 4); //cpb_size_du_scale
            NalParser.putBits(bitReader, hrd.marker, 5); //hrd_initial_cpb_removal_delay_length_minus1
            NalParser.putBits(bitReader, hrd.total, 5); //au_cpb_removal_delay_length_minus1
            NalParser.putBits(bitReader, hrd.bitCount, 5); //dpb_output_delay_length_minus1
          }

          // Unlike the profile loops, this one includes the highest sub-layer, with i running up
          // to maxSubLayersMinus1.
          for (int i = 0; i <= spsMaxSubLayersMinus1; i++) {
            bitReader.writeBit(hrd.fixedPicRateGeneralFlags[i] ? 1 : 0); //fixed_pic_rate_general_flag[i]
            if (!hrd.fixedPicRateGeneralFlags[i])
              bitReader.writeBit(hrd.fixedPicRateWithinCvsFlags[i] ? 1 : 0); //fixed_pic_rate_within_cvs_flag[i]
            // The within-CVS flag is read here even when it was not written, so it must already
            // hold true whenever the general flag is true, the value the syntax then infers.
            if (hrd.fixedPicRateWithinCvsFlags[i])
              NalParser.putUe(bitReader, hrd.sizes[i]); //elemental_duration_in_tc_minus1[i]
            else
              bitReader.writeBit(hrd.lowDelayHrdFlags[i] ? 1 : 0); //low_delay_hrd_flag[i]
            // When low delay is set, cpb_cnt is not written, but lengths[i] still bounds both
            // loops below, so it must be 0 then; each loop runs lengths[i] + 1 times.
            if (!hrd.lowDelayHrdFlags[i])
              NalParser.putUe(bitReader, hrd.lengths[i]); //cpb_cnt_minus1[i]
            if (hrd.isActive) {
              for (int j = 0; j <= hrd.lengths[i]; j++) {
                NalParser.putUe(bitReader, hrd.nalBitRateValues[i][j]); //      bit_rate_value_minus1[i, j]
                NalParser.putUe(bitReader, hrd.nalCpbSizeValues[i][j]); //      cpb_size_value_minus1[i, j]
                if (hrd.isReady) {
                  NalParser.putUe(bitReader, hrd.nalCpbSizeDuValues[i][j]); //      cpb_size_du_value_minus1[i, j]
                  NalParser.putUe(bitReader, hrd.nalBitRateDuValues[i][j]); //      bit_rate_du_value_minus1[i, j]
                }
                bitReader.writeBit(hrd.flags2D[i][j] ? 1 : 0); //      cbr_flag[i, j]
              }
            }

            // The VCL entries have the same layout as the NAL ones, taken from the vcl arrays,
            // treeLengths2D and visited2D.
            if (hrd.isFinal) {
              for (int j = 0; j <= hrd.lengths[i]; j++) {
                NalParser.putUe(bitReader, hrd.vclBitRateValues[i][j]); //      bit_rate_value_minus1[i, j]
                NalParser.putUe(bitReader, hrd.vclCpbSizeValues[i][j]); //      cpb_size_value_minus1[i, j]
                if (hrd.isReady) {
                  NalParser.putUe(bitReader, hrd.vclCpbSizeDuValues[i][j]); //      cpb_size_du_value_minus1[i, j]
                  NalParser.putUe(bitReader, hrd.treeLengths2D[i][j]); //      bit_rate_du_value_minus1[i, j]
                }
                bitReader.writeBit(hrd.visited2D[i][j] ? 1 : 0); //      cbr_flag[i, j]
              }
            }
          }
        }
      }


			// Bitstream restriction comes last in the VUI: three flags, then five ue(v) values.
			bitReader.writeBit(vui.bitstreamRestrictionFlag ? 1 : 0);
			if (vui.bitstreamRestrictionFlag) {
				bitReader.writeBit(vui.tilesFixedStructure ? 1 : 0);
				bitReader.writeBit(vui.motionVectorsOverPicBoundaries ? 1 : 0);
				bitReader.writeBit(vui.restrictedRefPicListsFlag ? 1 : 0);
				NalParser.putUe(bitReader, vui.minSpatialSegmentationIdc);
				NalParser.putUe(bitReader, vui.maxBytesPerPicDenom);
				NalParser.putUe(bitReader, vui.maxBitsPerMinCuDenom);
				NalParser.putUe(bitReader, vui.log2MaxMvLengthHorizontal);
				NalParser.putUe(bitReader, vui.log2MaxMvLengthVertical);

			}
    }

    bitReader.writeBit(sps.extensionPresent ? 1 : 0);   // sps_extension_flag
    if (sps.extensionPresent) {
      bitReader.writeBit(sps.rangeExtensionFlag ? 1 : 0);   // sps_range_extension_flag
      bitReader.writeBit(sps.multilayerExtensionFlag ? 1 : 0);   // sps_multilayer_extension_flag
      NalParser.putBits(bitReader, sps.extension6Bits, 6);  // sps_extension_6bits
    }

    // This is gated only by rangeExtensionFlag, not by extensionPresent, so that flag must be
    // false whenever no extension is signalled.
    if (sps.rangeExtensionFlag) {
      bitReader.writeBit(sps.transformSkipRotationEnabled ? 1 : 0);      // transform_skip_rotation_enabled_flag
      bitReader.writeBit(sps.transformSkipContextEnabled ? 1 : 0);       // transform_skip_context_enabled_flag
      bitReader.writeBit(sps.implicitRdpcmEnabled ? 1 : 0);              // implicit_rdpcm_enabled_flag
      bitReader.writeBit(sps.explicitRdpcmEnabled ? 1 : 0);              // explicit_rdpcm_enabled_flag
      bitReader.writeBit(sps.extendedPrecisionProcessing ? 1 : 0);               // extended_precision_processing_flag
      bitReader.writeBit(sps.intraSmoothingDisabled ? 1 : 0);                    // intra_smoothing_disabled_flag
      bitReader.writeBit(sps.highPrecisionOffsetsEnabled ? 1 : 0);               // high_precision_offsets_enabled_flag
      bitReader.writeBit(sps.persistentRiceAdaptationEnabled ? 1 : 0);           // persistent_rice_adaptation_enabled_flag
      bitReader.writeBit(sps.cabacBypassAlignment ? 1 : 0);                      // cabac_bypass_alignment_enabled_flag
    }

    if (sps.multilayerExtensionFlag) {
      bitReader.writeBit(sps.interViewMvVertConstraint ? 1 : 0);         // inter_view_mv_vert_constraint_flag
    }

    // Any nonzero six-bit extension value adds a single data bit here.
    if (sps.extension6Bits > 0) {
      bitReader.writeBit(sps.extensionDataFlag ? 1 : 0);
    }

    // Ends the RBSP with the stop bit before the partial last byte is flushed.
    bitReader.writeBit(1); // Put RBSP Stop Bits (Fixed bit to signify end of NAL unit)

    // Flush the remaining bits into the buffer
    bitReader.flush();

    // ---- EMULATION PREVENTION ---- //

    String hexString = "";
    for (Iterator nalArray = this.nalArrays.iterator(); nalArray.hasNext();) {
      NalUnit nal = (NalUnit) nalArray.next();
      int idx = this.nalArrays.indexOf(nal);
      // Type 33 marks the SPS arrays; every such array gets the same re-encoded bytes.
      if (33 == nal.unitType) {

      // Copy the re-encoded bytes back into the SPS payloads,
      // keeping the NAL header and emulation prevention bytes
      byte[] origBuffer = body.array();

      // runCount counts payload bytes visited across this unit's payloads, and removed counts
      // those that take nothing from origBuffer: the first two header bytes and each 0x03 after 00
      // 00. So the byte at runCount takes origBuffer[runCount - removed].
      int runCount = 0;
      int removed = 0;
      boolean has0x0 = false;
      boolean has0x00 = false;

      for (int i = 0; i < nal.payloads.size(); i++) {
        byte[] p = (byte[]) nal.payloads.get(i);

        for (int j = 0; j < p.length; j++) {
          boolean keep = true;

          byte b = p[j];

          // Skip first two byte
          if (runCount > 1) {
            // Zero tracking uses the old payload byte, read before it is overwritten, so the 0x03
            // positions come from the existing payload, not from the new bits. Example: H1 H2 A 00
            // 00 03 B puts origBuffer[0..2] in A 00 00, keeps the 03 and puts origBuffer[3] in B.
            if (has0x0 && has0x00 && b == 0x03) {
              keep = false;
            }

            // The first zero sets has0x0 and a second sets has0x00; any nonzero byte, including a
            // dropped 0x03, clears both.
            if (b == 0x00) {
              if (has0x0) {
                has0x00 = true;
              } else {
                has0x0 = true;
              }
            } else {
              has0x0 = false;
              has0x00 = false;
            }

            if (!keep) {
              removed += 1;
            } else {
              p[j] = origBuffer[runCount - removed];
            }
          } else {
            removed += 1;
          }

          hexString += String.format("%02X", p[j]);
          hexString += " ";

          runCount += 1;
        }

        nal.payloads.set(i, p);
      }

      this.nalArrays.set(idx, nal);
      }
    }


    		// Write the NAL arrays
    		for (Iterator i = this.nalArrays.iterator(); i.hasNext();) {
    			// Bit 7 comes from forbidden, bit 6 from reservedFlag and the low six bits from
    			// unitType; for example, an SPS array with both flags false writes 0x21.
    			NalUnit nal = (NalUnit)i.next();
    			out.put((byte) ((nal.forbidden ? 1 << 7 : 0) +
    					(nal.reservedFlag ? 1 << 6 : 0) +
    					nal.unitType & 0xff));
          // Payload count and each payload length are unsigned 16-bit values, so a length over
          // 65535 does not fit its field.
          ByteWriter.writeUInt16(nal.payloads.size(), out);

    			for (Iterator j = nal.payloads.iterator(); j.hasNext();) {
            byte[] payload = (byte[]) j.next();
            ByteWriter.writeUInt16(payload.length, out);
            out.put(payload);
    			}
    		}
	}

	/**
	 * Returns the byte size of doWrite's output for the current fields and payloads, without
	 * encoding anything.
	 */
	@Override
	public final int estimateSize() {
		// The 23 fixed bytes: version 1, profile byte 1, compatibility 4, constraints 6, level 1,
		// spatial word 2, four packed bytes 4, frame rate 2, layer byte 1 and array count 1.
		int size = 23;
		// Get the NAL array size
		for (Iterator i = this.nalArrays.iterator(); i.hasNext();) {
			NalUnit nal = (NalUnit)i.next();
			// Each array adds its header byte and 16-bit payload count. Example: one SPS array
			// with a single 40-byte payload gives 23 + 3 + 42 = 68.
			size = size + 3;
			for (Iterator j = nal.payloads.iterator(); j.hasNext();) {
				byte[] p = (byte[])j.next();
				size = size + 2 + p.length;
			}
		}

		return size;
	}

	/**
	 * Reads the fields in doWrite's order, replaces nalArrays, then derives spsInfo from the first
	 * type-33 array.
	 */
	@Override
	public final void parse(ByteBuffer input) {
		//Read the configuration record
		this.configurationVersion =  NalParser.readUnsignedByte(input.get());

		// Example: 0x21 gives profile space 0, tier true and profile idc 1.
		int generalByte = NalParser.readUnsignedByte(input.get());
		this.generalProfileSpace = (generalByte & 0xC0) >> 6;
		this.generalTierFlag = (generalByte & 0x20) > 0;
		this.generalProfileIdc = (generalByte & 0x1F);

		this.generalProfileCompatibilityFlags = NalParser.readUint32(input);

    // The first read is shifted into the upper half; a negative result rejects the record with a
    // RuntimeException before the low 32 bits are added.
    long concat = ((long) NalParser.readInt32(input) << 32);
    if (concat < 0) {
      throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
    }
    concat += NalParser.readUint32(input);
    this.generalConstraintIndicatorFlags = concat;

		// The masks select bits 47 down to 44 of the 48-bit value.
		this.progressiveSourceFlag = (0x800000000000L & this.generalConstraintIndicatorFlags) > 0;
		this.interlacedSourceFlag = (0x400000000000L & this.generalConstraintIndicatorFlags) > 0;
		this.nonPackedConstraintFlag = (0x200000000000L & this.generalConstraintIndicatorFlags) > 0;
		this.frameOnlyConstraintFlag = (0x100000000000L & this.generalConstraintIndicatorFlags) > 0;
		// Bits 47 to 44 are cleared, as the flags above hold them. Because write ORs all four flags
		// back in, a parse/write round trip restores the same 48 bits.
		this.generalConstraintIndicatorFlags = this.generalConstraintIndicatorFlags & 0x0FFFFFFFFFFFL;

		this.generalLevelIdc =  NalParser.readUnsignedByte(input.get());

		// Splits the word read here into reserved1 from bits 15 to 12 and the 12-bit idc from bits
		// 11 to 0.
		int reserved = NalParser.readInt32(input);
		this.reserved1 = (reserved & 0x0000F000) >> 12;
		this.minSpatialSegmentationIdc = (reserved & 0x00000FFF);

		// The next four bytes each split into a reserved top part and a small low field, mirroring
		// the four packed writes in doWrite.
		reserved = NalParser.readUnsignedByte(input.get());
		this.reserved2 = (reserved & 0xFC) >> 2;
		this.parallelismType = reserved & 0x03;

		reserved = NalParser.readUnsignedByte(input.get());
		this.reserved3 = (reserved & 0xFC) >> 2;
		this.chromaFormat = reserved & 0x03;

		reserved = NalParser.readUnsignedByte(input.get());
		this.reserved4 = (reserved & 0xF8) >> 3;
		this.bitDepthLumaMinus8 = reserved & 0x07;

		reserved = NalParser.readUnsignedByte(input.get());
		this.reserved5 = (reserved & 0xF8) >> 3;
		this.bitDepthChromaMinus8 = reserved & 0x07;

		this.avgFrameRate = NalParser.readInt32(input);
		reserved = NalParser.readUnsignedByte(input.get());

		// Example: 0x4B gives constantFrameRate 1, one temporal layer, nested false and
		// lengthSizeMinusOne 3.
		this.constantFrameRate = (reserved & 0xC0) >> 6;
		this.numTemporalLayers = (reserved & 0x38) >> 3;
		this.temporalIdNested = (reserved & 0x04) > 0;
		this.lengthSizeMinusOne = reserved & 0x03;
		int numArrays =  NalParser.readUnsignedByte(input.get());

		// Any arrays held before are dropped, not merged.
		this.nalArrays = new ArrayList();
		for (int i = 0; i < numArrays; i++) {
			NalUnit nal = new NalUnit();

			// Get the nal unit header
			int header =  NalParser.readUnsignedByte(input.get());
			// Example: header 0x21 gives both flags false and unit type 33.
			nal.forbidden = (header & 0x80) > 0;
			nal.reservedFlag = (header & 0x40) > 0;
			nal.unitType = (header & 0x3F);

      int numNals = NalParser.readInt32(input);
			nal.payloads = new ArrayList();
			for (int j = 0; j < numNals; j++) {
        int nallen = NalParser.readInt32(input);
        // A negative length, or one beyond the remaining bytes, throws BufferUnderflowException
        // before the array is allocated.
        if (nallen < 0 || nallen > input.remaining()) {
          throw new BufferUnderflowException();
        }
        byte[] data = new byte[nallen];

        input.get(data);
        nal.payloads.add(data);
			}
			this.nalArrays.add(nal);
		}
		// Parse SPS
		this.spsInfo = HevcSps.parse(this.getNalBuffer());
	}

	/**
	 * Returns the first type-33 array's payload bytes, joined and without the first two (header)
	 * bytes; kept bytes are packed from index 0, and each 0x03 after 00 00 is overwritten by the
	 * byte after it. With no type-33 array, it returns an empty buffer.
	 */
	public final ByteBuffer getNalBuffer() {
			for (Iterator nalArray = this.nalArrays.iterator(); nalArray.hasNext();) {
				NalUnit nal = (NalUnit) nalArray.next();
				if (33 == nal.unitType) {

				int runCount = 0;
				int removed = 0;
				boolean has0x0 = false;
				boolean has0x00 = false;

				/* Step1 */
				/* Count the bytes after the two-byte NAL header */
				for (Iterator i = nal.payloads.iterator(); i.hasNext();) {
					byte[] p = (byte[])i.next();
					for (int j = 0; j < p.length; j++) {
						// Counts every byte after the first two of the joined payloads; this count
						// fixes the array size.
						if (runCount > 1) {
							removed++;
						}
						runCount++;
					}
				}

				/* Step2 */
				/* Iterate over the buffer, then copy it to byte array */
				byte[] copybuffer = new byte[removed];
				String hexString = "";
				String keptHexString = "";

				runCount = 0;
				for (Iterator i = nal.payloads.iterator(); i.hasNext();) {
					byte[] p = (byte[])i.next();
					boolean keep = true;
					for (int j = 0; j < p.length; j++) {
						byte b = p[j];
						hexString += String.format("%02X", p[j]);
						hexString += MiscStrings.byteSeparator;

						// A byte is stored at runCount - 2, but runCount advances only for kept
						// bytes, so a dropped 0x03 is overwritten by the next byte. Example: H1 H2
						// A 00 00 03 B gives five slots holding A 00 00 B, with the last left
						// zero.
						if (runCount > 1) {
							copybuffer[runCount - 2] = b;
						}

						// Checked before the zero state is updated, so the two zeros must come
						// before the 0x03; the state carries across payload boundaries.
						if (has0x0 && has0x00 && b == 0x03) {
							keep = false;
						} else {
							keep = true;
						}

						if (b == 0x00) {
							if (has0x0) {
							has0x00 = true;
							} else {
							has0x0 = true;
							}
						} else {
							has0x0 = has0x00 = false;
						}

						if (keep) {
							runCount++;
							keptHexString += String.format("%02X", p[j]);
							keptHexString += MiscStrings.byteSeparator;
						}
					}
				}

				// The method returns here, so later type-33 arrays are never read.
				return ByteBuffer.wrap(copybuffer);
				}
			}

		return ByteBuffer.allocate(0);
	}


  @Override
	public final String toString() {
    // Reserved fields are listed only when they differ from their all-ones defaults, so a record
    // as parsed from typical input shows none of them.
    String str =
            "HEVCDecoderConfigurationRecord{" + "\n" +
            "configurationVersion = " + this.configurationVersion + ", " + "\n" + "" +
            "general_profile_space = " + this.generalProfileSpace + ", " + "\n" + "" +
            "general_tier_flag = " + this.generalTierFlag + ", " + "\n" + "" +
            "general_profile_idc = " + this.generalProfileIdc + ", " + "\n" + "" +
            "general_profile_compatibility_flags = " + this.generalProfileCompatibilityFlags + ", " + "\n" + "" +
            "general_constraint_indicator_flags = " + this.generalConstraintIndicatorFlags + ", " + "\n" + "" +
            "general_level_idc = " + this.generalLevelIdc +
            (this.reserved1 == 0xF ? "" : ", " + "\n" + "reserved1 = " + this.reserved1) +
            ", " + "\n" + "min_spatial_segmentation_idc = " + this.minSpatialSegmentationIdc +
            (this.reserved2 == 0x3F ? "" : ", " + "\n" + "reserved2 = " + this.reserved2) +
            ", " + "\n" + "parallelismType=" + this.parallelismType +
            (this.reserved3 == 0x3F ? "" : ", " + "\n" + "reserved3 = " + this.reserved3) +
            ", " + "\n" + "chromaFormat=" + this.chromaFormat +
            (this.reserved4 == 0x1F ? "" : ", " + "\n" + "reserved4 = " + this.reserved4) +
            ", " + "\n" + "bitDepthLumaMinus8=" + this.bitDepthLumaMinus8 +
            (this.reserved5 == 0x1F ? "" : ", " + "\n" + "reserved5 = " + this.reserved5) +
            ", " + "\n" + "" + "bitDepthChromaMinus8 = " + this.bitDepthChromaMinus8 + ", " + "\n" + "" +
            "avgFrameRate = " + this.avgFrameRate + ", " + "\n" + "" +
            "constantFrameRate = " + this.constantFrameRate +
            TygEkPdIrHfC.CAY + this.numTemporalLayers +
            LabelStrings.temporalIdNestedLabel + this.temporalIdNested + ", " + "\n" + "" +
            "lengthSizeMinusOne = " + this.lengthSizeMinusOne;

		// Each array adds a separator, its unit type and every payload as space-separated
		// two-digit hex bytes.
		for (Iterator i = this.nalArrays.iterator(); i.hasNext();) {
			NalUnit nal = (NalUnit)i.next();
			str += "\n\n----------\n";
			str += "\n";
			str += nal.unitType + NalStrings.unitTypeSuffix;
			for (Iterator j = nal.payloads.iterator(); j.hasNext();) {
				str += "  ";
				byte[] p = (byte[])j.next();
				for (int k = 0; k < p.length; k++) {
					str += String.format("%02X", p[k]) + " ";
				}
			}
		}

		return str + "\n}";
	}

	/**
	 * Registers hvc1 as a video sample entry and hvcC as this box in jcodec's box factories, so
	 * that parsed HEVC tracks get their decoder configuration record.
	 */
	public static synchronized void register() {
		try {
			// Reads BoxFactory's private boxes field, which holds the registry inside each factory
			// instance.
			java.lang.reflect.Field boxes = org.jcodec.containers.mp4.BoxFactory.class.getDeclaredField("boxes");
			boxes.setAccessible(true);
			String[][] entries = {{"sample", "hvc1"}, {"video", "hvcC"}};
			for (String[] entry : entries) {
				// The static fields named sample and video hold factory instances; get(null) reads
				// such a static field.
				java.lang.reflect.Field factory = org.jcodec.containers.mp4.BoxFactory.class.getDeclaredField(entry[0]);
				factory.setAccessible(true);
				org.jcodec.containers.mp4.Boxes registry = (org.jcodec.containers.mp4.Boxes) boxes.get(factory.get(null));
				// Maps hvc1 to jcodec's VideoSampleEntry and hvcC to this class; calling register
				// again just overrides the same entries.
				registry.override(entry[1], entry[1].equals("hvc1")
						? org.jcodec.containers.mp4.boxes.VideoSampleEntry.class : HvcCBox.class);
			}
		} catch (ReflectiveOperationException e) {
			// Any reflective failure, such as a renamed field, is rethrown as an unchecked
			// IllegalStateException carrying the cause.
			throw new IllegalStateException(e);
		}
	}
}
