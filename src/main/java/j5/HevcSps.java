/*
 * Parses an HEVC sequence parameter set bit by bit into public fields, in the order its syntax
 * elements appear. parse drives the read through one BitBuffer. Fixed-width fields come from
 * readBits, Exp-Golomb codes from ue, and nested structures from readProfileTierLevel,
 * readShortTermRefPicSet, readVui and readHrd, which all advance the same cursor. Each read must
 * happen at exactly its point in the sequence, because a field read early, late or not at all
 * shifts every value after it. Optional groups are read only when the flag before them is set;
 * otherwise their fields keep Java defaults (0, false or null).
 */
package j5;

import java.nio.ByteBuffer;

import hevc.PreviewPopup;
import parsing.NalParser;
import zenvarix.BitBuffer;

/**
 * HEVC sequence parameter set, read from the bytes after the two-byte NAL header with emulation
 * prevention removed. Fields hold the coded values (bitDepthLuma is bit_depth_luma_minus8, and so
 * on), so that HvcCBox can write them back.
 */
public final class HevcSps {
    public int vpsId;
    public int maxSubLayersMinus1;
    public boolean temporalIdNestingFlag;
    /**
     * Filled by readProfileTierLevel, whose sub-layer part depends on maxSubLayersMinus1, so that
     * field has to be read first.
     */
    public ModelState profileTierLevel;
    public int spsId;
    public int chromaFormatIdc;
    /**
     * Kept as the raw bit, 0 or 1, and read only when chromaFormatIdc is 3; otherwise it stays 0.
     */
    public int separateColourPlaneFlag;
    public int picWidth;
    public int picHeight;
    public boolean conformanceWindowFlag;
    /**
     * The four window offsets stay 0 unless conformanceWindowFlag is set.
     */
    public int confWinLeft;
    public int confWinRight;
    public int confWinTop;
    public int confWinBottom;
    /**
     * Coded minus 8, so 0 means 8-bit samples and 2 means 10-bit.
     */
    public int bitDepthLuma;
    public int bitDepthChroma;
    /**
     * Coded minus 4, so a value of 4 means 8-bit POC LSBs, which is also the width of each
     * ltRefPicPocLsbSps entry.
     */
    public int log2MaxPocLsb;
    public boolean subLayerOrderingInfo;
    /**
     * Sized 8 because maxSubLayersMinus1 is a 3-bit value, 0 to 7. When subLayerOrderingInfo is
     * false, only the entry at maxSubLayersMinus1 is filled and the lower ones stay 0.
     */
    public int[] maxDecPicBuffering = new int[8];
    public int[] maxNumReorder = new int[8];
    public int[] maxLatencyIncrease = new int[8];
    public int log2MinCbSize;
    public int log2DiffMaxMinCb;
    public int log2MinTbSize;
    public int log2DiffMaxMinTb;
    public int maxTransformDepthInter;
    public int maxTransformDepthIntra;
    public boolean scalingListEnabled;
    public int[][] scalingLists;
    public boolean ampEnabled;
    public boolean saoEnabled;
    public boolean pcmEnabled;
    public int pcmBitDepthLuma;
    public int pcmBitDepthChroma;
    public int log2MinPcmCb;
    public int log2DiffMaxMinPcm;
    public boolean pcmLoopFilterDisabled;
    public int numShortTermRefPicSets;
    /**
     * One entry per coded set, in index order; a predicted entry depends on the one before it.
     */
    public BlockState[] shortTermRefPicSets;
    public boolean longTermRefPicsPresent;
    public int numLongTermRefPicsSps;
    /**
     * Both arrays are null unless longTermRefPicsPresent is set; then each holds
     * numLongTermRefPicsSps entries.
     */
    public int[] ltRefPicPocLsbSps;
    public boolean[] usedByCurrPicLtSps;
    public boolean temporalMvpEnabled;
    public boolean strongIntraSmoothing;
    public boolean vuiParametersPresent;
    /**
     * Null unless vuiParametersPresent is set.
     */
    public PreviewPopup vui;
    public boolean extensionPresent;
    public boolean rangeExtensionFlag;
    public boolean multilayerExtensionFlag;
    /**
     * The remaining six extension bits as one value; any nonzero value means one more flag,
     * extensionDataFlag, follows.
     */
    public int extension6Bits;
    public boolean transformSkipRotationEnabled;
    public boolean transformSkipContextEnabled;
    public boolean implicitRdpcmEnabled;
    public boolean explicitRdpcmEnabled;
    public boolean extendedPrecisionProcessing;
    public boolean intraSmoothingDisabled;
    public boolean highPrecisionOffsetsEnabled;
    public boolean persistentRiceAdaptationEnabled;
    public boolean cabacBypassAlignment;
    public boolean interViewMvVertConstraint;
    public boolean extensionDataFlag;

    /**
     * Returns a fully built object; nothing is validated beyond what the flags make optional, so
     * the values are whatever the bits hold.
     */
    public static HevcSps parse(ByteBuffer data) {
        BitBuffer in = BitBuffer.wrap(data);
        HevcSps sps = new HevcSps();
        // vpsId takes 4 bits, maxSubLayersMinus1 takes 3 and the nesting flag 1, which is exactly
        // the first byte.
        sps.vpsId = in.readBits(4);
        sps.maxSubLayersMinus1 = in.readBits(3);
        sps.temporalIdNestingFlag = flag(in);
        // The count of sub-layer entries inside depends on maxSubLayersMinus1.
        sps.profileTierLevel = readProfileTierLevel(in, sps.maxSubLayersMinus1);
        sps.spsId = ue(in);
        sps.chromaFormatIdc = ue(in);
        // chromaFormatIdc 3 is 4:4:4, the only format whose separate colour plane flag is coded.
        if (sps.chromaFormatIdc == 3) {
            sps.separateColourPlaneFlag = in.readBit();
        }
        sps.picWidth = ue(in);
        sps.picHeight = ue(in);
        sps.conformanceWindowFlag = flag(in);
        if (sps.conformanceWindowFlag) {
            sps.confWinLeft = ue(in);
            sps.confWinRight = ue(in);
            sps.confWinTop = ue(in);
            sps.confWinBottom = ue(in);
        }
        sps.bitDepthLuma = ue(in);
        sps.bitDepthChroma = ue(in);
        sps.log2MaxPocLsb = ue(in);
        sps.subLayerOrderingInfo = flag(in);
        // With subLayerOrderingInfo set, the loop fills indices 0 to maxSubLayersMinus1. Otherwise
        // it starts at maxSubLayersMinus1 and runs once; for example, 2 gives three triples in the
        // first case and only index 2 in the second.
        for (int i = sps.subLayerOrderingInfo ? 0 : sps.maxSubLayersMinus1; i <= sps.maxSubLayersMinus1; i++) {
            sps.maxDecPicBuffering[i] = ue(in);
            sps.maxNumReorder[i] = ue(in);
            sps.maxLatencyIncrease[i] = ue(in);
        }
        sps.log2MinCbSize = ue(in);
        sps.log2DiffMaxMinCb = ue(in);
        sps.log2MinTbSize = ue(in);
        sps.log2DiffMaxMinTb = ue(in);
        sps.maxTransformDepthInter = ue(in);
        sps.maxTransformDepthIntra = ue(in);
        sps.scalingListEnabled = flag(in);
        // The short-circuit matters: the data-present flag exists in the stream only when scaling
        // lists are enabled, so it is read only then. The list data itself is consumed and not
        // kept.
        if (sps.scalingListEnabled && flag(in)) {
            skipScalingListData(in);
        }
        sps.ampEnabled = flag(in);
        sps.saoEnabled = flag(in);
        sps.pcmEnabled = flag(in);
        // The PCM group is 4 + 4 bits, two ue values and a flag, all present only when PCM is
        // enabled.
        if (sps.pcmEnabled) {
            sps.pcmBitDepthLuma = in.readBits(4);
            sps.pcmBitDepthChroma = in.readBits(4);
            sps.log2MinPcmCb = ue(in);
            sps.log2DiffMaxMinPcm = ue(in);
            sps.pcmLoopFilterDisabled = flag(in);
        }
        sps.numShortTermRefPicSets = ue(in);
        sps.shortTermRefPicSets = new BlockState[sps.numShortTermRefPicSets];
        // Sets are read in index order because readShortTermRefPicSet looks back at sets[index -
        // 1] when a set is predicted.
        for (int i = 0; i < sps.numShortTermRefPicSets; i++) {
            sps.shortTermRefPicSets[i] = readShortTermRefPicSet(in, i, sps.shortTermRefPicSets);
        }
        sps.longTermRefPicsPresent = flag(in);
        if (sps.longTermRefPicsPresent) {
            sps.numLongTermRefPicsSps = ue(in);
            sps.ltRefPicPocLsbSps = new int[sps.numLongTermRefPicsSps];
            sps.usedByCurrPicLtSps = new boolean[sps.numLongTermRefPicsSps];
            for (int i = 0; i < sps.numLongTermRefPicsSps; i++) {
                // The width is log2MaxPocLsb + 4 because the stored value is coded minus 4; for
                // example, 4 gives 8-bit entries.
                sps.ltRefPicPocLsbSps[i] = in.readBits(sps.log2MaxPocLsb + 4);
                sps.usedByCurrPicLtSps[i] = flag(in);
            }
        }
        sps.temporalMvpEnabled = flag(in);
        sps.strongIntraSmoothing = flag(in);
        sps.vuiParametersPresent = flag(in);
        if (sps.vuiParametersPresent) {
            // readVui needs the sub-layer count for the HRD loops inside it.
            sps.vui = readVui(in, sps.maxSubLayersMinus1);
        }
        sps.extensionPresent = flag(in);
        if (sps.extensionPresent) {
            // The extension header is two single flags followed by six bits read as one value.
            sps.rangeExtensionFlag = flag(in);
            sps.multilayerExtensionFlag = flag(in);
            sps.extension6Bits = in.readBits(6);
        }
        // Checked outside the extensionPresent block. When no extension is present these flags are
        // still false, so nothing more is read.
        if (sps.rangeExtensionFlag) {
            sps.transformSkipRotationEnabled = flag(in);
            sps.transformSkipContextEnabled = flag(in);
            sps.implicitRdpcmEnabled = flag(in);
            sps.explicitRdpcmEnabled = flag(in);
            sps.extendedPrecisionProcessing = flag(in);
            sps.intraSmoothingDisabled = flag(in);
            sps.highPrecisionOffsetsEnabled = flag(in);
            sps.persistentRiceAdaptationEnabled = flag(in);
            sps.cabacBypassAlignment = flag(in);
        }
        if (sps.multilayerExtensionFlag) {
            sps.interViewMvVertConstraint = flag(in);
        }
        // When any of the six bits is set, one more flag is read, and parsing ends there.
        if (sps.extension6Bits > 0) {
            sps.extensionDataFlag = flag(in);
        }
        return sps;
    }

    /**
     * Any nonzero bit counts as true.
     */
    static boolean flag(BitBuffer in) {
        return in.readBit() != 0;
    }

    /**
     * An unsigned Exp-Golomb value, read by NalParser.readUe from the same BitBuffer.
     */
    static int ue(BitBuffer in) {
        return NalParser.readUe(in);
    }

    /**
     * Reads the profile, tier and level block. The leading fields take 2, 1 and 5 bits (kind,
     * isEnabled, mode), then 32 compatibility flags and four source flags; the general part comes
     * to 96 bits in all, ending with the 8-bit index.
     */
    static ModelState readProfileTierLevel(BitBuffer in, int maxSubLayersMinus1) {
        ModelState ptl = new ModelState();
        ptl.kind = in.readBits(2);
        ptl.isEnabled = flag(in);
        ptl.mode = in.readBits(5);
        for (int j = 0; j < 32; j++) {
            ptl.generalProfileCompatibilityFlags[j] = flag(in);
        }
        ptl.generalProgressiveSourceFlag = flag(in);
        ptl.generalInterlacedSourceFlag = flag(in);
        ptl.generalNonPackedConstraintFlag = flag(in);
        ptl.generalFrameOnlyConstraintFlag = flag(in);
        boolean[] compat = ptl.generalProfileCompatibilityFlags;
        // Both branches consume 43 bits, so the stream stays aligned whichever layout applies: 9
        // flags + 18 + 16, or 24 + 19. The first layout is chosen when mode is 4 to 7 or any of
        // compatibility flags 4 to 7 is set.
        if ((ptl.mode >= 4 && ptl.mode <= 7) || compat[4] || compat[5] || compat[6] || compat[7]) {
            ptl.generalMax12bitConstraintFlag = flag(in);
            ptl.generalMax10bitConstraintFlag = flag(in);
            ptl.generalMax8bitConstraintFlag = flag(in);
            ptl.generalMax422ChromaConstraintFlag = flag(in);
            ptl.generalMax420ChromaConstraintFlag = flag(in);
            ptl.generalMaxMonochromeConstraintFlag = flag(in);
            ptl.generalIntraConstraintFlag = flag(in);
            ptl.generalOnePictureOnlyConstraintFlag = flag(in);
            ptl.generalLowerBitRateConstraintFlag = flag(in);
            ptl.generalReservedZero34BitsHigh = in.readBits(18);
            ptl.generalReservedZero34BitsLow = in.readBits(16);
        } else {
            ptl.generalReservedZero43BitsHigh = in.readBits(24);
            ptl.generalReservedZero43BitsLow = in.readBits(19);
        }
        // Exactly one bit is read either way; the condition only decides which field receives it.
        if ((ptl.mode >= 1 && ptl.mode <= 5) || compat[1] || compat[2] || compat[3] || compat[4] || compat[5]) {
            ptl.generalInbldFlag = flag(in);
        } else {
            ptl.generalReservedZeroBit = flag(in);
        }
        ptl.index = in.readBits(8);
        // Two presence flags for each sub-layer below the highest, so maxSubLayersMinus1 = 0 reads
        // none here.
        for (int i = 0; i < maxSubLayersMinus1; i++) {
            ptl.subLayerProfilePresentFlags[i] = flag(in);
            ptl.subLayerLevelPresentFlags[i] = flag(in);
        }
        // Pads the flag pairs to eight pairs of 2 bits. With maxSubLayersMinus1 = 3, three flag
        // pairs plus five reserved fields make 16 bits; with 0, no padding is read.
        if (maxSubLayersMinus1 > 0) {
            for (int i = maxSubLayersMinus1; i < 8; i++) {
                ptl.reservedZero2Bits[i] = in.readBits(2);
            }
        }
        // Allocated on every call, so rows for sub-layers without a profile stay all false.
        ptl.boolGrid = new boolean[8][32];
        for (int i = 0; i < maxSubLayersMinus1; i++) {
            // Mirrors the general layout for each sub-layer whose profile flag is set: 2 + 1 + 5
            // bits, 32 flags, 4 flags, 43 bits and 1 bit, which is 88 bits.
            if (ptl.subLayerProfilePresentFlags[i]) {
                ptl.subLayerProfileSpaces[i] = in.readBits(2);
                ptl.subLayerTierFlags[i] = flag(in);
                ptl.subLayerProfileIdcs[i] = in.readBits(5);
                for (int j = 0; j < 32; j++) {
                    ptl.boolGrid[i][j] = flag(in);
                }
                ptl.subLayerProgressiveSourceFlags[i] = flag(in);
                ptl.subLayerInterlacedSourceFlags[i] = flag(in);
                ptl.subLayerNonPackedConstraintFlags[i] = flag(in);
                ptl.subLayerFrameOnlyConstraintFlags[i] = flag(in);
                int idc = ptl.subLayerProfileIdcs[i];
                boolean[] g = ptl.boolGrid[i];
                // The same 43-bit choice as the general part, here keyed on this sub-layer's own
                // 5-bit value and its row of boolGrid.
                if ((idc >= 4 && idc <= 7) || g[4] || g[5] || g[6] || g[7]) {
                    ptl.subLayerMax12bitConstraintFlags[i] = flag(in);
                    ptl.subLayerMax10bitConstraintFlags[i] = flag(in);
                    ptl.subLayerMax8bitConstraintFlags[i] = flag(in);
                    ptl.subLayerMax422ChromaConstraintFlags[i] = flag(in);
                    ptl.subLayerMax420ChromaConstraintFlags[i] = flag(in);
                    ptl.subLayerMaxMonochromeConstraintFlags[i] = flag(in);
                    ptl.subLayerIntraConstraintFlags[i] = flag(in);
                    ptl.subLayerOnePictureOnlyConstraintFlags[i] = flag(in);
                    ptl.subLayerLowerBitRateConstraintFlags[i] = flag(in);
                    ptl.subLayerReservedZero34BitsHigh[i] = in.readBits(18);
                    ptl.subLayerReservedZero34BitsLow[i] = in.readBits(16);
                } else {
                    ptl.subLayerReservedZero43BitsHigh[i] = in.readBits(24);
                    ptl.subLayerReservedZero43BitsLow[i] = in.readBits(19);
                }
                if ((idc >= 1 && idc <= 5) || g[1] || g[2] || g[3] || g[4] || g[5]) {
                    ptl.subLayerInbldFlags[i] = flag(in);
                } else {
                    ptl.subLayerReservedZeroBits[i] = flag(in);
                }
            }
            // The level is read separately from the profile part, so a sub-layer can carry either
            // one without the other.
            if (ptl.subLayerLevelPresentFlags[i]) {
                ptl.subLayerLevelIdcs[i] = in.readBits(8);
            }
        }
        return ptl;
    }

    /**
     * Steps past the scaling-list syntax without keeping values. Every code is read with ue,
     * including the signed ones, because a signed Exp-Golomb code occupies the same bits as an
     * unsigned one; only the mapping to a number differs.
     */
    static void skipScalingListData(BitBuffer in) {
        for (int sizeId = 0; sizeId < 4; sizeId++) {
            // For sizeId 3 the step is 3, so only matrices 0 and 3 are visited; the other sizes
            // visit all six.
            for (int matrixId = 0; matrixId < 6; matrixId += sizeId == 3 ? 3 : 1) {
                // A clear flag means the matrix is predicted from another one, and only one ue
                // delta follows.
                if (!flag(in)) {
                    ue(in);
                } else {
                    // sizeId 0 gives 16 coefficients and sizeId 1 gives 64; sizes 2 and 3 would
                    // give 256 and 1024 but are capped at 64.
                    int coefNum = Math.min(64, 1 << (4 + (sizeId << 1)));
                    // The two larger sizes carry one extra DC value before their coefficients.
                    if (sizeId > 1) {
                        ue(in);
                    }
                    for (int i = 0; i < coefNum; i++) {
                        ue(in);
                    }
                }
            }
        }
    }

    /**
     * Reads set number index. A predicted set takes its length from sets[index - 1], so that entry
     * must already be filled.
     */
    static BlockState readShortTermRefPicSet(BitBuffer in, int index, BlockState[] sets) {
        BlockState rps = new BlockState();
        // The prediction bit is coded only for sets after the first. For index 0, position stays 0
        // and the explicit form is read.
        if (index != 0) {
            rps.position = in.readBit();
        }
        if (rps.position > 0) {
            // Predicted from an earlier set: one used / use-delta pair per picture of that set, plus one.
            BlockState ref = sets[index - 1];
            // One flag and one ue value come before the per-picture flags.
            rps.isActive = flag(in);
            rps.count = ue(in);
            // For example, a reference set with 2 negative and 1 positive pictures gives n = 4
            // flag pairs.
            int n = ref.numNegativePics + ref.numPositivePics + 1;
            rps.usedByCurrPicFlags = new boolean[n];
            rps.useDeltaFlags = new boolean[n];
            int pictures = 0;
            for (int j = 0; j < n; j++) {
                rps.usedByCurrPicFlags[j] = flag(in);
                // The second flag is read only when the first is clear; a used picture counts as
                // kept without it.
                rps.useDeltaFlags[j] = rps.usedByCurrPicFlags[j] || flag(in);
                if (rps.useDeltaFlags[j]) {
                    pictures++;
                }
            }
            // The kept-picture total goes into numNegativePics and numPositivePics stays 0, so a
            // later set predicted from this one still gets the right n from the sum.
            rps.numNegativePics = pictures;
        } else {
            // The explicit form gives two counts, then a delta and a used flag for each picture.
            rps.numNegativePics = ue(in);
            rps.numPositivePics = ue(in);
            rps.deltaPocS0Minus1 = new int[rps.numNegativePics];
            rps.usedByCurrPicS0Flags = new boolean[rps.numNegativePics];
            rps.deltaPocS1Minus1 = new int[rps.numPositivePics];
            rps.usedByCurrPicS1Flags = new boolean[rps.numPositivePics];
            // Negative pictures come first, then positive ones; each delta is stored coded minus
            // 1.
            for (int j = 0; j < rps.numNegativePics; j++) {
                rps.deltaPocS0Minus1[j] = ue(in);
                rps.usedByCurrPicS0Flags[j] = flag(in);
            }
            for (int j = 0; j < rps.numPositivePics; j++) {
                rps.deltaPocS1Minus1[j] = ue(in);
                rps.usedByCurrPicS1Flags[j] = flag(in);
            }
        }
        return rps;
    }

    /**
     * Reads the VUI fields in bitstream order. Each optional group is read only after its presence
     * flag, and the four flags in the middle are always read.
     */
    static PreviewPopup readVui(BitBuffer in, int maxSubLayersMinus1) {
        PreviewPopup vui = new PreviewPopup();
        vui.aspectRatioInfoPresent = flag(in);
        if (vui.aspectRatioInfoPresent) {
            vui.aspectRatioIdc = in.readBits(8);
            // 255 is the extended SAR code, the only one followed by an explicit 16-bit width and
            // height.
            if (vui.aspectRatioIdc == 255) {
                vui.sarWidth = in.readBits(16);
                vui.sarHeight = in.readBits(16);
            }
        }
        vui.overscanInfoPresent = flag(in);
        if (vui.overscanInfoPresent) {
            vui.overscanAppropriate = flag(in);
        }
        vui.videoSignalTypePresent = flag(in);
        if (vui.videoSignalTypePresent) {
            // 3 bits of video format, then the full-range flag and the colour description flag;
            // the three 8-bit colour values follow only when the latter is set.
            vui.videoFormat = in.readBits(3);
            vui.videoFullRange = flag(in);
            vui.colourDescriptionPresent = flag(in);
            if (vui.colourDescriptionPresent) {
                vui.colourPrimaries = in.readBits(8);
                vui.transferCharacteristics = in.readBits(8);
                vui.matrixCoeffs = in.readBits(8);
            }
        }
        vui.chromaLocInfoPresent = flag(in);
        if (vui.chromaLocInfoPresent) {
            vui.chromaSampleLocTypeTopField = ue(in);
            vui.chromaSampleLocTypeBottomField = ue(in);
        }
        // These four flags are read unconditionally, between the chroma location group and the
        // display window.
        vui.neutralChromaIndication = flag(in);
        vui.fieldSeqFlag = flag(in);
        vui.frameFieldInfoPresent = flag(in);
        vui.defaultDisplayWindowFlag = flag(in);
        if (vui.defaultDisplayWindowFlag) {
            vui.defDispWinLeft = ue(in);
            vui.defDispWinRight = ue(in);
            vui.defDispWinTop = ue(in);
            vui.defDispWinBottom = ue(in);
        }
        vui.vuiTimingInfoPresent = flag(in);
        if (vui.vuiTimingInfoPresent) {
            // Two 32-bit fields, then a flag that gates one ue value.
            vui.vuiNumUnitsInTick = in.readBits(32);
            vui.vuiTimeScale = in.readBits(32);
            vui.vuiPocProportionalToTiming = flag(in);
            if (vui.vuiPocProportionalToTiming) {
                vui.vuiNumTicksPocDiffOneMinus1 = ue(in);
            }
            vui.vuiHrdParametersPresent = flag(in);
            // HRD parameters can appear only inside the timing group, so they need both flags set.
            if (vui.vuiHrdParametersPresent) {
                vui.hrdParameters = readHrd(in, maxSubLayersMinus1);
            }
        }
        vui.bitstreamRestrictionFlag = flag(in);
        // The restriction group is three flags followed by five ue values.
        if (vui.bitstreamRestrictionFlag) {
            vui.tilesFixedStructure = flag(in);
            vui.motionVectorsOverPicBoundaries = flag(in);
            vui.restrictedRefPicListsFlag = flag(in);
            vui.minSpatialSegmentationIdc = ue(in);
            vui.maxBytesPerPicDenom = ue(in);
            vui.maxBitsPerMinCuDenom = ue(in);
            vui.log2MaxMvLengthHorizontal = ue(in);
            vui.log2MaxMvLengthVertical = ue(in);
        }
        return vui;
    }

    /**
     * Reads HRD parameters, whose common part is always expected here. isActive and isFinal each
     * enable one of the two per-CPB loops; the shared fields are read only when at least one of
     * them is set.
     */
    static TreeState readHrd(BitBuffer in, int maxSubLayersMinus1) {
        TreeState hrd = new TreeState();
        hrd.isActive = flag(in);
        hrd.isFinal = flag(in);
        if (hrd.isActive || hrd.isFinal) {
            hrd.isReady = flag(in);
            // isReady adds 8 + 5 + 1 + 5 = 19 bits here and one more 4-bit field after the next
            // two, and it also adds two values per CPB in both loops.
            if (hrd.isReady) {
                hrd.depth = in.readBits(8);
                hrd.limit = in.readBits(5);
                hrd.hasData = flag(in);
                hrd.offset = in.readBits(5);
            }
            hrd.size = in.readBits(4);
            hrd.position = in.readBits(4);
            if (hrd.isReady) {
                hrd.rank = in.readBits(4);
            }
            hrd.marker = in.readBits(5);
            hrd.total = in.readBits(5);
            hrd.bitCount = in.readBits(5);
        }
        // One entry per sub-layer, so maxSubLayersMinus1 = 0 gives a single entry. The arrays are
        // allocated even when neither loop runs.
        int n = maxSubLayersMinus1 + 1;
        hrd.fixedPicRateGeneralFlags = new boolean[n];
        hrd.fixedPicRateWithinCvsFlags = new boolean[n];
        hrd.lowDelayHrdFlags = new boolean[n];
        hrd.sizes = new int[n];
        hrd.lengths = new int[n];
        hrd.nalBitRateValues = new int[n][];
        hrd.nalCpbSizeValues = new int[n][];
        hrd.nalCpbSizeDuValues = new int[n][];
        hrd.nalBitRateDuValues = new int[n][];
        hrd.flags2D = new boolean[n][];
        hrd.vclBitRateValues = new int[n][];
        hrd.vclCpbSizeValues = new int[n][];
        hrd.vclCpbSizeDuValues = new int[n][];
        hrd.treeLengths2D = new int[n][];
        hrd.visited2D = new boolean[n][];
        for (int i = 0; i < n; i++) {
            hrd.fixedPicRateGeneralFlags[i] = flag(in);
            // When the general flag is set, the within-CVS flag is not coded and counts as true.
            hrd.fixedPicRateWithinCvsFlags[i] = hrd.fixedPicRateGeneralFlags[i] || flag(in);
            // A set fixed-rate flag means one ue value follows and lowDelayHrdFlags stays false;
            // otherwise the low-delay flag is read instead.
            if (hrd.fixedPicRateWithinCvsFlags[i]) {
                hrd.sizes[i] = ue(in);
            } else {
                hrd.lowDelayHrdFlags[i] = flag(in);
            }
            // The CPB count is coded only when low delay is off; otherwise lengths stays 0.
            if (!hrd.lowDelayHrdFlags[i]) {
                hrd.lengths[i] = ue(in);
            }
            // The coded count plus one: lengths 0 gives one CPB, lengths 2 gives three.
            int cpbs = hrd.lengths[i] + 1;
            hrd.nalBitRateValues[i] = new int[cpbs];
            hrd.nalCpbSizeValues[i] = new int[cpbs];
            hrd.nalCpbSizeDuValues[i] = new int[cpbs];
            hrd.nalBitRateDuValues[i] = new int[cpbs];
            hrd.flags2D[i] = new boolean[cpbs];
            hrd.vclBitRateValues[i] = new int[cpbs];
            hrd.vclCpbSizeValues[i] = new int[cpbs];
            hrd.vclCpbSizeDuValues[i] = new int[cpbs];
            hrd.treeLengths2D[i] = new int[cpbs];
            hrd.visited2D[i] = new boolean[cpbs];
            // Runs zero times when isActive is false. Each CPB reads two ue values, two more when
            // isReady is set, then one flag.
            for (int j = 0; hrd.isActive && j < cpbs; j++) {
                hrd.nalBitRateValues[i][j] = ue(in);
                hrd.nalCpbSizeValues[i][j] = ue(in);
                if (hrd.isReady) {
                    hrd.nalCpbSizeDuValues[i][j] = ue(in);
                    hrd.nalBitRateDuValues[i][j] = ue(in);
                }
                hrd.flags2D[i][j] = flag(in);
            }
            // The same shape as the loop above, gated by isFinal and filling the second group of
            // arrays.
            for (int j = 0; hrd.isFinal && j < cpbs; j++) {
                hrd.vclBitRateValues[i][j] = ue(in);
                hrd.vclCpbSizeValues[i][j] = ue(in);
                if (hrd.isReady) {
                    hrd.vclCpbSizeDuValues[i][j] = ue(in);
                    hrd.treeLengths2D[i][j] = ue(in);
                }
                hrd.visited2D[i][j] = flag(in);
            }
        }
        return hrd;
    }
}
