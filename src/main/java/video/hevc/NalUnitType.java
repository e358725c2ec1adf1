/*
 * Fixed catalogue of HEVC NAL unit types, each pairing a numeric code with a display label; most
 * labels are literals, and a few come from string constants in other classes. The static
 * initializer copies every entry of VALUES into BY_CODE at the index equal to its code, so lookup
 * by code is a single array read. Codes run only from 0 to 63, so BY_CODE entries 64 through 255
 * stay null; a lookup of 64 to 255 yields null, and a negative code or one above 255 throws
 * ArrayIndexOutOfBoundsException.
 */
package video.hevc;

import a2.ePI.HevcNalNameStrings;

import androidx.appcompat.app.yI.CameraSizeConfigStrings;

import coroutines.context.constants.StringConstants;

import x4.cH.ProfileInfoKeyStrings;

public final class NalUnitType {
    /**
     * Codes 0 to 31 are the HEVC video coding layer types and 32 to 63 the non-VCL types; the
     * names and numbers here follow that numbering.
     */
    public static final NalUnitType NAL_UNIT_TYPE_TRAIL_N = new NalUnitType(0, "TRAIL_N");
    public static final NalUnitType NAL_UNIT_TYPE_TRAIL_R = new NalUnitType(1, "TRAIL_R");
    public static final NalUnitType NAL_UNIT_TYPE_TSA_N = new NalUnitType(2, "TSA_N");
    public static final NalUnitType NAL_UNIT_TYPE_TSA_R = new NalUnitType(3, "TSA_R");
    public static final NalUnitType NAL_UNIT_TYPE_STSA_N = new NalUnitType(4, "STSA_N");
    public static final NalUnitType NAL_UNIT_TYPE_STSA_R = new NalUnitType(5, "STSA_R");
    public static final NalUnitType NAL_UNIT_TYPE_RADL_N = new NalUnitType(6, "RADL_N");
    public static final NalUnitType NAL_UNIT_TYPE_RADL_R = new NalUnitType(7, "RADL_R");
    /**
     * This label and those of codes 34, 61 and 62 are read from constant fields of other classes
     * rather than written inline, so their text is set where those constants are declared.
     */
    public static final NalUnitType NAL_UNIT_TYPE_8 = new NalUnitType(8, HevcNalNameStrings.RASL_N_NAL_TYPE_NAME);
    public static final NalUnitType NAL_UNIT_TYPE_RASL_R = new NalUnitType(9, "RASL_R");
    public static final NalUnitType NAL_UNIT_TYPE_RSV_VCL_N10 = new NalUnitType(10, "RSV_VCL_N10");
    public static final NalUnitType NAL_UNIT_TYPE_RSV_VCL_R11 = new NalUnitType(11, "RSV_VCL_R11");
    public static final NalUnitType NAL_UNIT_TYPE_RSV_VCL_N12 = new NalUnitType(12, "RSV_VCL_N12");
    public static final NalUnitType NAL_UNIT_TYPE_RSV_VCL_R13 = new NalUnitType(13, "RSV_VCL_R13");
    public static final NalUnitType NAL_UNIT_TYPE_RSV_VCL_N14 = new NalUnitType(14, "RSV_VCL_N14");
    public static final NalUnitType NAL_UNIT_TYPE_RSV_VCL_R15 = new NalUnitType(15, "RSV_VCL_R15");
    public static final NalUnitType NAL_UNIT_TYPE_BLA_W_LP = new NalUnitType(16, "BLA_W_LP");
    public static final NalUnitType NAL_UNIT_TYPE_BLA_W_RADL = new NalUnitType(17, "BLA_W_RADL");
    public static final NalUnitType NAL_UNIT_TYPE_BLA_N_LP = new NalUnitType(18, "BLA_N_LP");
    public static final NalUnitType NAL_UNIT_TYPE_IDR_W_RADL = new NalUnitType(19, "IDR_W_RADL");
    public static final NalUnitType NAL_UNIT_TYPE_IDR_N_LP = new NalUnitType(20, "IDR_N_LP");
    public static final NalUnitType NAL_UNIT_TYPE_CRA = new NalUnitType(21, "CRA");
    public static final NalUnitType NAL_UNIT_TYPE_RSV_IRAP_VCL22 = new NalUnitType(22, "RSV_IRAP_VCL22");
    public static final NalUnitType NAL_UNIT_TYPE_RSV_IRAP_VCL23 = new NalUnitType(23, "RSV_IRAP_VCL23");
    public static final NalUnitType NAL_UNIT_TYPE_RSV_VCL24 = new NalUnitType(24, "RSV_VCL24");
    public static final NalUnitType NAL_UNIT_TYPE_RSV_VCL25 = new NalUnitType(25, "RSV_VCL25");
    public static final NalUnitType NAL_UNIT_TYPE_RSV_VCL26 = new NalUnitType(26, "RSV_VCL26");
    public static final NalUnitType NAL_UNIT_TYPE_RSV_VCL27 = new NalUnitType(27, "RSV_VCL27");
    public static final NalUnitType NAL_UNIT_TYPE_RSV_VCL28 = new NalUnitType(28, "RSV_VCL28");
    public static final NalUnitType NAL_UNIT_TYPE_RSV_VCL29 = new NalUnitType(29, "RSV_VCL29");
    public static final NalUnitType NAL_UNIT_TYPE_RSV_VCL30 = new NalUnitType(30, "RSV_VCL30");
    public static final NalUnitType NAL_UNIT_TYPE_RSV_VCL31 = new NalUnitType(31, "RSV_VCL31");
    public static final NalUnitType NAL_UNIT_TYPE_VPS = new NalUnitType(32, "VPS");
    public static final NalUnitType NAL_UNIT_TYPE_SPS = new NalUnitType(33, "SPS");
    /**
     * Only codes 0 to 34 get named static fields; codes 35 to 63 exist solely as unnamed entries
     * of VALUES and are reachable only through VALUES or BY_CODE.
     */
    public static final NalUnitType NAL_UNIT_TYPE_34 = new NalUnitType(34, StringConstants.ppsLabel);
    // All 64 types, indexed by position.
    public static final NalUnitType[] VALUES = {NAL_UNIT_TYPE_TRAIL_N, NAL_UNIT_TYPE_TRAIL_R, NAL_UNIT_TYPE_TSA_N, NAL_UNIT_TYPE_TSA_R, NAL_UNIT_TYPE_STSA_N, NAL_UNIT_TYPE_STSA_R, NAL_UNIT_TYPE_RADL_N, NAL_UNIT_TYPE_RADL_R, NAL_UNIT_TYPE_8, NAL_UNIT_TYPE_RASL_R, NAL_UNIT_TYPE_RSV_VCL_N10, NAL_UNIT_TYPE_RSV_VCL_R11, NAL_UNIT_TYPE_RSV_VCL_N12, NAL_UNIT_TYPE_RSV_VCL_R13, NAL_UNIT_TYPE_RSV_VCL_N14, NAL_UNIT_TYPE_RSV_VCL_R15, NAL_UNIT_TYPE_BLA_W_LP, NAL_UNIT_TYPE_BLA_W_RADL, NAL_UNIT_TYPE_BLA_N_LP, NAL_UNIT_TYPE_IDR_W_RADL, NAL_UNIT_TYPE_IDR_N_LP, NAL_UNIT_TYPE_CRA, NAL_UNIT_TYPE_RSV_IRAP_VCL22, NAL_UNIT_TYPE_RSV_IRAP_VCL23, NAL_UNIT_TYPE_RSV_VCL24, NAL_UNIT_TYPE_RSV_VCL25, NAL_UNIT_TYPE_RSV_VCL26, NAL_UNIT_TYPE_RSV_VCL27, NAL_UNIT_TYPE_RSV_VCL28, NAL_UNIT_TYPE_RSV_VCL29, NAL_UNIT_TYPE_RSV_VCL30, NAL_UNIT_TYPE_RSV_VCL31, NAL_UNIT_TYPE_VPS, NAL_UNIT_TYPE_SPS, NAL_UNIT_TYPE_34, new NalUnitType(35, "AUD"), new NalUnitType(36, "EOS"), new NalUnitType(37, "EOB"), new NalUnitType(38, "FD"), new NalUnitType(39, "PREFIX_SEI"), new NalUnitType(40, "SUFFIX_SEI"), new NalUnitType(41, "RSV_NVCL41"), new NalUnitType(42, "RSV_NVCL42"), new NalUnitType(43, "RSV_NVCL43"), new NalUnitType(44, "RSV_NVCL44"), new NalUnitType(45, "RSV_NVCL45"), new NalUnitType(46, "RSV_NVCL46"), new NalUnitType(47, "RSV_NVCL47"), new NalUnitType(48, "AP"), new NalUnitType(49, "FU"), new NalUnitType(50, "UNSPEC50"), new NalUnitType(51, "UNSPEC51"), new NalUnitType(52, "UNSPEC52"), new NalUnitType(53, "UNSPEC53"), new NalUnitType(54, "UNSPEC54"), new NalUnitType(55, "UNSPEC55"), new NalUnitType(56, "UNSPEC56"), new NalUnitType(57, "UNSPEC57"), new NalUnitType(58, "UNSPEC58"), new NalUnitType(59, "UNSPEC59"), new NalUnitType(60, "UNSPEC60"), new NalUnitType(61, ProfileInfoKeyStrings.UNSPEC61_NAL_TYPE_NAME), new NalUnitType(62, CameraSizeConfigStrings.NAL_UNSPEC62_NAME), new NalUnitType(63, "UNSPEC63")};
    // Lookup table from type code to type.
    public static final NalUnitType[] BY_CODE = new NalUnitType[256];
    /**
     * Returned by toString, so printing a type shows this label rather than the code.
     */
    public final String label;
    /**
     * Serves as the BY_CODE index, and it also equals the entry's position in VALUES because
     * VALUES lists codes 0 to 63 in order.
     */
    public final int typeCode;

    static {
        // Relies on VALUES being built first; this holds because static initializers run in
        // textual order and VALUES is declared above this block.
        for (NalUnitType nalUnitType : VALUES) {
            // A repeated code would overwrite the earlier entry, but none occurs because each code
            // appears exactly once.
            BY_CODE[nalUnitType.typeCode] = nalUnitType;
        }
    }

    /**
     * No range check is made here; an instance with a code below 0 or above 255, if placed in
     * VALUES, would make the static block throw while it fills BY_CODE.
     */
    public NalUnitType(int i2, String str) {
        this.typeCode = i2;
        this.label = str;
    }

    @Override
    public final String toString() {
        // Example: BY_CODE[32].toString() returns "VPS".
        return this.label;
    }
}
