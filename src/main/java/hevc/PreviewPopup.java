/*
 * Holds HEVC VUI values in bitstream order, as HevcSps.readVui decodes them. Each presence boolean
 * or flag guards the group after it, and that group keeps its zero or false defaults when the flag
 * is clear.
 */
package hevc;

/**
 * HEVC VUI parameters of a sequence parameter set.
 */
public final class PreviewPopup {
    public boolean aspectRatioInfoPresent;
    public int aspectRatioIdc;
    /**
     * Set only when aspectRatioIdc is 255.
     */
    public int sarWidth;
    public int sarHeight;
    public boolean overscanInfoPresent;
    public boolean overscanAppropriate;
    public boolean videoSignalTypePresent;
    public int videoFormat;
    public boolean videoFullRange;
    public boolean colourDescriptionPresent;
    public int colourPrimaries;
    public int transferCharacteristics;
    public int matrixCoeffs;
    public boolean chromaLocInfoPresent;
    public int chromaSampleLocTypeTopField;
    public int chromaSampleLocTypeBottomField;
    public boolean neutralChromaIndication;
    public boolean fieldSeqFlag;
    public boolean frameFieldInfoPresent;
    public boolean defaultDisplayWindowFlag;
    /**
     * The four offsets stay 0 unless defaultDisplayWindowFlag is set.
     */
    public int defDispWinLeft;
    public int defDispWinRight;
    public int defDispWinTop;
    public int defDispWinBottom;
    public boolean vuiTimingInfoPresent;
    /**
     * Read only when vuiTimingInfoPresent is set; the HRD fields below also need
     * vuiHrdParametersPresent.
     */
    public int vuiNumUnitsInTick;
    public int vuiTimeScale;
    public boolean vuiPocProportionalToTiming;
    public int vuiNumTicksPocDiffOneMinus1;
    public boolean vuiHrdParametersPresent;
    /**
     * A TreeState from readHrd; null unless HRD parameters are present.
     */
    public Object hrdParameters;
    public boolean bitstreamRestrictionFlag;
    public boolean tilesFixedStructure;
    public boolean motionVectorsOverPicBoundaries;
    public boolean restrictedRefPicListsFlag;
    public int minSpatialSegmentationIdc;
    public int maxBytesPerPicDenom;
    public int maxBitsPerMinCuDenom;
    public int log2MaxMvLengthHorizontal;
    public int log2MaxMvLengthVertical;
}
