package preset.keys;

/**
 * String table (plain values hoisted out of the code). Only the fields that callers read are here.
 */
public class PresetExtras {
    /** Job extra: the colour profile of the recording's preset. */
    public static String profileKey = "PRESET_COLOR_PROFILE";
}
