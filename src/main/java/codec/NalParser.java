package codec;

/** Names of the transfer curves (gammas) that the LUT export reads from and writes to. */
public final class NalParser {
    private static final String[] NAMES = {"Linear", "Rec709", "sRGB", "Log", "HLG", "PQ"};

    private NalParser() {
    }

    /** The curve's name; the short form (for file headers) has no spaces. */
    public static String describe(int gamma, boolean shortName) {
        String name = gamma >= 0 && gamma < NAMES.length ? NAMES[gamma] : "Gamma" + gamma;
        return shortName ? name.replace(" ", "") : name;
    }
}
